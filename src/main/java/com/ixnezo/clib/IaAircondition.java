package com.ixnezo.clib;

/**
 * Class declaring nothing, so it has only the implicit constructor.
 */
public class IaAircondition {
}
