/*
 * Reads the balance reply into BrisaniaMyFragment fields, then updates the balance text, the point
 * text and the sign-in button. balance goes into signInDays, point into signInPoints and checkIn
 * into signedIn. The view updates run after the try, so a parse failure still redraws them with
 * the previous values.
 */
package com.brisania.fish.fragment;

import android.view.View;

import com.android.volley.Response;
import com.brisania.fish.log.LogUtil;
import com.brisania.fish.util.PrefsUtils;

import org.json.JSONObject;

class MyInfoResponseListener implements Response.Listener {
    final BrisaniaMyFragment fragment;

    MyInfoResponseListener(BrisaniaMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleBalanceResponse((String) response);
    }

    public void handleBalanceResponse(String jsonResponse) {
        try {
            JSONObject obj = new JSONObject(jsonResponse);
            // The opt getters give 0 or false for missing fields, so such a reply reads as no
            // balance, no points and not signed in.
            fragment.signInDays = obj.optInt("balance");
            fragment.signInPoints = obj.optInt("point");
            fragment.signedIn = obj.optBoolean("checkIn");
            LogUtil.debug(fragment.className,
                    "balanceNum: " + fragment.signInDays);
            LogUtil.debug(fragment.className,
                    "waitingForAudit: " + fragment.signInPoints);
        } catch (Exception e) {
            e.printStackTrace();
        }

        fragment.balanceText.setText(String.format("",
                fragment.signInDays));
        // The point text is hidden when the count is 0 or no uid is stored. For example, with
        // stored uid 0 it stays hidden even when point is 5.
        if (fragment.signInPoints == 0
                || PrefsUtils.getLong2(fragment.context2, "uid", 0l) == 0L) {
            fragment.fishPointText.setVisibility(View.GONE);
        } else {
            fragment.fishPointText.setVisibility(View.VISIBLE);
            fragment.fishPointText.setText(String.format("",
                    fragment.signInPoints));
        }
        // Runs last, after signedIn has been updated from checkIn.
        fragment.refreshSignInButton();
    }
}
