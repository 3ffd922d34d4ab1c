/*
 * Declares no fields; LedeDev.ledeSetTimer passes it to CLib.ClLedeSetTimer.
 */
package com.ixnezo.wukit.clibinterface;

public class ClibLedeTimer {
}
