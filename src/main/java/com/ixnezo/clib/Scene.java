package com.ixnezo.clib;

/**
 * Empty class holding no state and defining no behavior.
 */
public class Scene {
}
