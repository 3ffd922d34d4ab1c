/*
 * Wraps one mutable int, so a method can write a result through setValue for its caller to read
 * with getValue.
 */
package com.ixnezo.wukit.utils;

/**
 * An int passed by reference, for out-parameters.
 */
public class IntParam {
    private int value;

    public IntParam(int value) {
        this.value = value;
    }

    public static IntParam valueOf(int value) {
        return new IntParam(value);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
