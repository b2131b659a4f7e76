/*
 * Holds one process-wide Volley queue behind static methods. init must be called before any other
 * method, because each one reaches the queue through getQueue, which throws an
 * IllegalStateException until init has created the instance. Requests added through add2 get a
 * fixed retry policy.
 */
package com.brisania.fish.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ClearCacheRequest;
import com.android.volley.toolbox.Volley;

public class RequestManager {

    private static RequestQueue queue;

    private static Context context;

    private static RequestManager instance;

    private RequestManager(Context context) {
        // The disk cache is capped at 50 MB, which is 52,428,800 bytes.
        queue = Volley.newRequestQueue(context, 50 * 1024 * 1024);
    }

    public static void clearCache() {
        // Queues a request that clears the disk cache. The empty callback means nothing runs once
        // the clear is done.
        ClearCacheRequest request = new ClearCacheRequest(getQueue()
                .getCache(), new EmptyRunnable());
        getQueue().add(request);
    }

    /**
     * Later calls only replace the stored context, and the queue from the first call is kept.
     */
    public static void init(Context context) {
        RequestManager.context = context;
        if (RequestManager.instance == null)
            RequestManager.instance = new RequestManager(RequestManager.context);
    }

    public static void add2(Request<?> request) {
        // The first attempt has a 30 s timeout and there is one retry. With a multiplier of 1.0,
        // Volley doubles the timeout to 60 s for the retry.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        getQueue().add(request);
    }

    public static void cancelAll2(Object tag) {
        getQueue().cancelAll(tag);
    }

    private static RequestQueue getQueue() {
        checkInitialized();
        return RequestManager.queue;
    }

    private static void checkInitialized() {
        if (RequestManager.instance == null) {
            throw new IllegalStateException("Volley尚未初始化");
        }
    }

}
