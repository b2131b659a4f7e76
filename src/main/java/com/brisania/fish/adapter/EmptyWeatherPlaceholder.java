package com.brisania.fish.adapter;

// Empty class without members.
class EmptyWeatherPlaceholder {

}
