package com.ixnezo.clib;

/**
 * Subclass of Obj that adds one public int field, dev_type.
 */
public class Equipment extends Obj {
    public int dev_type;
}
