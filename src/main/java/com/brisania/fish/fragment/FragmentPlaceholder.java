/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.brisania.fish.fragment;

class FragmentPlaceholder {
}
