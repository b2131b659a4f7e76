/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.brisania.fish.adapter;

class PlaceholderHolder3 {
}
