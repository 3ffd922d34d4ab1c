/*
 * Declares no fields; held in ClibSmartInfo.off_param and passed to smartSetPowerOffParam.
 */
package com.ixnezo.wukit.clibinterface;

public class ClibAirconSmartOffParam {
}
