package com.brisania.fish.notify;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A name (a city, a nickname) as a UTF-8 URL query value.
 */
public class CityNameEncoder {

    public static String encode(String name) {
        try {
            return URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch is not reached in practice.
            throw new IllegalStateException(e);
        }
    }
}
