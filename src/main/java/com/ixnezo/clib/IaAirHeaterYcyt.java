package com.ixnezo.clib;

/**
 * Empty class; it holds no fields and defines no methods.
 */
public class IaAirHeaterYcyt {
}
