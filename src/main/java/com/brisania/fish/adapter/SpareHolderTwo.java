/*
 * Declares an empty package-private class having no fields or methods.
 */
package com.brisania.fish.adapter;

class SpareHolderTwo {
}
