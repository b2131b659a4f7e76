/*
 * Jackson type token for List<SplashWelcomeEntity>, letting readValue build typed elements that
 * erasure would otherwise lose.
 */
package com.brisania.fish.activity;

import com.fasterxml.jackson.core.type.TypeReference;
import com.brisania.fish.entity.SplashWelcomeEntity;

import java.util.List;

class SplashWelcomeTypeRef extends TypeReference<List<SplashWelcomeEntity>> {
    final MainActivity activity;

    SplashWelcomeTypeRef(MainActivity activity) {
        this.activity = activity;
    }
}
