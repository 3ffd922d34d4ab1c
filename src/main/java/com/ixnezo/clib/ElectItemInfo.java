/*
 * Empty class declaring no fields, methods or constructors.
 */
package com.ixnezo.clib;

public class ElectItemInfo {
}
