/*
 * Empty class: no fields, no methods, default constructor only.
 */
package com.ixnezo.clib;

public class Area {
}
