package com.ixnezo.clib;

/**
 * Class without members; it stores no state.
 */
public class IaWaterHeater {
}
