package com.brisania.fish.adapter;

/**
 * Empty package-private class with no members.
 */
class Placeholder {
}
