package com.ixnezo.clib;

/**
 * Empty class with no fields, methods or constructors of its own.
 */
public class IaElectricfan {
}
