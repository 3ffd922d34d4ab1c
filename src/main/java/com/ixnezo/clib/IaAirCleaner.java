package com.ixnezo.clib;

/**
 * Empty class: no state and no behavior of its own.
 */
public class IaAirCleaner {
}
