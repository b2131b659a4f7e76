/*
 * Handles the goods lookup for scanned QR content that is kept in url. A true status with a
 * supervisor or QA role opens the fragment's QR code dialog with the used flag and names. Any
 * other role gets a confirm dialog that sums up the goods and the buyer. A false status shows a
 * dialog whose confirm action, GoodsOpenUrlCallback, reads url back through this object.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.brisania.fish.notify.DialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

// GoodsInfoResponseListener: listener keeping the scanned QR content for the dialogs.
class GoodsInfoResponseListener implements Response.Listener {
    final BrisaniaMyFragment fragment;
    /**
     * The scanned content; the dialog callbacks reach it through their parent reference to this
     * listener.
     */
    final String url;

    GoodsInfoResponseListener(BrisaniaMyFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onResponse(Object response) {
        handleGoodsResponse((String) response);
    }

    public void handleGoodsResponse(String jsonResponse) {
        try {
            JSONObject obj = new JSONObject(jsonResponse);
            // A missing status reads as false and leads to the url dialog branch.
            boolean status = obj.optBoolean("status");
            String roles = obj.optString("roles");
            if (status) {
                // contains tests substrings, so any roles text that mentions either role name
                // qualifies, whatever its format.
                if (roles.contains("ROLE_SUPERVISOR") || roles.contains("ROLE_QA")) {
                    // Unlike the opt getters, getJSONObject throws when result is missing; the
                    // catch then prints the error and no dialog appears.
                    JSONObject result = obj.getJSONObject("result");
                    boolean isUsed = result.optBoolean("used");
                    String goodsName = result.optString("goodsName");
                    String sellerName = result.optString("");
                    String buyerName = result.optString("name");
                    fragment.showQrCodeDialog(isUsed, goodsName, sellerName, buyerName, url);
                } else {
                    JSONObject result = obj.getJSONObject("result");
                    String goodsName = result.optString("goodsName");
                    String buyerName = result.optString("name");
                    String buyerMobile = result.optString("");
                    String resultMsg = "" + goodsName + ""
                            + buyerName + "" + buyerMobile;
                    DialogUtil.showConfirmDialog(fragment.context2, "", resultMsg,
                            new GoodsCheckCallback(this));
                }
            } else {
                DialogUtil.showDialogWithTitleAndCallbacks(fragment.context2, "", url, "", "",
                        new GoodsDismissCallback(this),
                        new GoodsOpenUrlCallback(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
