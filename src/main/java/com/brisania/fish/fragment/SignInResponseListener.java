/*
 * Parses the sign-in reply into a SignInEntity. A true status marks the fragment signed in,
 * redraws the button and shows the sign-in dialog. A false status shows a toast and re-enables the
 * button for another try. Any exception also re-enables it, and hideLoading runs at the end in
 * every case.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.SignInEntity;
import com.brisania.fish.notify.ToastUtil;

// SignInResponseListener: Response.Listener for the sign-in request.
class SignInResponseListener implements Response.Listener {
    final BrisaniaMyFragment fragment;

    SignInResponseListener(BrisaniaMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleSignInResponse((String) response);
    }

    public void handleSignInResponse(String jsonResponse) {
        SignInEntity signInEntity;
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            objectMapper.configure(
                    DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            signInEntity = objectMapper.readValue(
                    jsonResponse,
                    SignInEntity.class);
            if (signInEntity.isStatus()) {
                // The flag is set first, so refreshSignInButton runs with signedIn already true.
                fragment.signedIn = true;
                fragment.refreshSignInButton();
                fragment.showSignInDialog(signInEntity);
            } else {
                ToastUtil.showInfoToast(fragment.context2, "");
                fragment.signInButton.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.signInButton.setEnabled(true);
        }
        fragment.hideLoading();
    }
}
