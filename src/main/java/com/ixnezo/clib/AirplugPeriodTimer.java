/*
 * Subclass of PeriodTimer that adds no fields or methods.
 */
package com.ixnezo.clib;

public class AirplugPeriodTimer extends PeriodTimer {
}
