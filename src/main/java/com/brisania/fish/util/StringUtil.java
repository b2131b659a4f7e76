package com.brisania.fish.util;

/**
 * Text helpers.
 */
public class StringUtil {

    /** The text with its escaped line breaks ("\n" as two characters) made real ones; null gives "". */
    public static String formatLines(String text) {
        // The four characters a, backslash, n, b become a, a line break, b.
        return text == null ? "" : text.replace("\\n", "\n");
    }
}
