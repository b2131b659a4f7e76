/* Stand-in for the Tencent QQ SDK's IUiListener (not served by any registry): the callback of
 * login, user-info and share calls; onComplete gets a JSONObject. */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
