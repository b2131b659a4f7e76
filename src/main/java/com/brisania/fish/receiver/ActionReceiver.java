package com.brisania.fish.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Registers a receiver for the app-wide login and logout broadcast ("global_response") until
 * unregister.
 */
public class ActionReceiver {

    private final Context context;
    private final BroadcastReceiver receiver;

    public ActionReceiver(Context context, BroadcastReceiver receiver) {
        this.context = context;
        this.receiver = receiver;
        // Registered at construction; unregister must then be called exactly once, because the
        // platform throws on a second call.
        context.registerReceiver(receiver, new IntentFilter("global_response"));
    }

    public void unregister() {
        context.unregisterReceiver(receiver);
    }
}
