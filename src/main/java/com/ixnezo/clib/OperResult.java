package com.ixnezo.clib;

/**
 * Class that declares no fields or methods.
 */
public class OperResult {
}
