/*
 * Empty class with nothing declared beyond the implicit constructor.
 */
package com.ixnezo.clib;

public class EPlug {
}
