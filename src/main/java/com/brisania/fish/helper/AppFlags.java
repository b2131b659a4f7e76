/*
 * Holds one global, mutable static switch, false until some code sets it.
 */
package com.brisania.fish.helper;

public class AppFlags {
    public static boolean enabled = false;
}
