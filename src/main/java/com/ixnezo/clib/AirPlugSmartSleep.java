/*
 * Class with no declared fields, methods or constructors.
 */
package com.ixnezo.clib;

public class AirPlugSmartSleep {
}
