package com.brisania.fish.util;

/**
 * The string Alipay's pay call answers, e.g. "resultStatus={9000};memo={...};result={...}".
 */
public class AlipayResult {

    private final String raw;

    private String resultStatus;

    public AlipayResult(String raw) {
        this.raw = raw;
    }

    /** Reads resultStatus out of the braces; a missing or null answer leaves it null. */
    public void parse() {
        if (raw == null) {
            return;
        }
        // Only a part of the exact form "resultStatus={...}" counts; "resultStatus={9000}" gives
        // "9000", and a later match overwrites an earlier one.
        for (String part : raw.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        // Stays null until parse has run, and also when no part matched.
        return resultStatus;
    }
}
