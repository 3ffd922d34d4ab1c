package com.ixnezo.clib;

/**
 * Subclass of Obj adding a single public int field, dev_type.
 */
public class Slave extends Obj {
    public int dev_type;
}
