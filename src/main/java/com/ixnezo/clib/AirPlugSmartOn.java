/*
 * Empty class: nothing beyond the default constructor.
 */
package com.ixnezo.clib;

public class AirPlugSmartOn {
}
