/*
 * Empty marker interface; it declares no methods.
 */
package com.brisania.fish.notify;

public interface PayTag {
}
