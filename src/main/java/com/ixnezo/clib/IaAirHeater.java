package com.ixnezo.clib;

/**
 * Class with no declared members beyond the default constructor.
 */
public class IaAirHeater {
}
