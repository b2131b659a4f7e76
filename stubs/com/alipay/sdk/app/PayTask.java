/* Stand-in for the Alipay SDK's PayTask (not served by any registry). pay records the order string
 * in orders and answers the cancel result "resultStatus={6001};memo={用户中途取消};result={}", so an
 * order stays unpaid, unless a test's own call to setNextResult set the next answer (used once).
 * Nothing is sent anywhere. */
package com.alipay.sdk.app;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PayTask {

    /** The cancel answer pay gives when no next result is set. */
    public static final String CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

    /** Every order string handed to pay, oldest first. */
    public static final List<String> orders = new CopyOnWriteArrayList<>();

    private static String nextResult;

    public PayTask(Context context) {
    }

    /**
     * Sets the raw answer of the next pay call, e.g. "resultStatus={9000};memo={};result={...}";
     * null goes back to the cancel answer.
     */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    private static synchronized String takeNextResult() {
        String result = nextResult;
        nextResult = null;
        return result != null ? result : CANCELLED;
    }

    /**
     * Returns at once; the SDK's pay blocks while its payment screen is shown.
     */
    public String pay(String orderInfo) {
        orders.add(orderInfo);
        return takeNextResult();
    }
}
