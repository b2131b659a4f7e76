/*
 * Provides a Runnable whose run does nothing, used as the callback when RequestManager clears the
 * cache.
 */
package com.brisania.fish.network;

final class EmptyRunnable implements Runnable {

    @Override
    public void run() {

    }

}
