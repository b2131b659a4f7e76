/*
 * Empty marker interface; it declares no members.
 */
package com.brisania.fish.photoview;

public interface PhotoTag {
}
