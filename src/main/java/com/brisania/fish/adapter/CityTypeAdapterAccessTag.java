/*
 * Empty package-private class that declares no fields or methods.
 */
package com.brisania.fish.adapter;

class CityTypeAdapterAccessTag {}
