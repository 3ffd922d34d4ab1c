/*
 * Class without fields or methods; it carries no state.
 */
package com.ixnezo.clib;

public class ElecDaysStatInfo {
}
