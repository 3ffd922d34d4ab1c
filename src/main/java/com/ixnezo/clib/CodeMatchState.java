/*
 * Class that declares no members; only the default constructor exists.
 */
package com.ixnezo.clib;

public class CodeMatchState {
}
