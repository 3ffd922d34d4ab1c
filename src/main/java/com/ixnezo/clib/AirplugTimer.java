/*
 * Subclass of DevTimer adding nothing, so it carries DevTimer's id, hour, minute, flags and week.
 */
package com.ixnezo.clib;

public class AirplugTimer extends DevTimer {
}
