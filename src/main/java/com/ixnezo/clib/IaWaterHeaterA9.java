package com.ixnezo.clib;

/**
 * Empty class: nothing declared beyond the default constructor.
 */
public class IaWaterHeaterA9 {
}
