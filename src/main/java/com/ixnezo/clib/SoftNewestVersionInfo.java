package com.ixnezo.clib;

/**
 * Class with no declared members; only the default constructor.
 */
public class SoftNewestVersionInfo {
}
