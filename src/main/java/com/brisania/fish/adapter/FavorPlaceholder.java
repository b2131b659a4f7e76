/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brisania.fish.adapter;

class FavorPlaceholder {
}
