/*
 * Linkify transform filter that returns each matched URL text unchanged.
 */
package com.brisania.fish.helper;

import android.text.util.Linkify;

import java.util.regex.Matcher;

final class NoopUrlFilter implements Linkify.TransformFilter {


    @Override
    public String transformUrl(Matcher m, String s) {
        return s;
    }

}
