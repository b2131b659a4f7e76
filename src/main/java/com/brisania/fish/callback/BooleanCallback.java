/*
 * Callback interface that delivers one Boolean result to its implementer.
 */
package com.brisania.fish.callback;

public interface BooleanCallback {
    public void onResult(final Boolean result);
}
