/*
 * Turns a user-info response body into a UserEntity with Jackson, hands it to the fragment, and
 * then asks the fragment to load visited institutions.
 */
package com.brisania.fish.fragment;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.UserEntity;

import java.io.IOException;

class UserInfoResponseListener implements Response.Listener {

    final BrisaniaFishFragment fragment;
    UserInfoResponseListener(final BrisaniaFishFragment fragment) {
        this.fragment = fragment;
    }

    public void parseUserResponse(final String response) {
        try {
            UserEntity user = new ObjectMapper().readValue(response,
                    UserEntity.class);
            // Institutions load only after the user is updated; a body that fails to parse skips
            // both steps and only prints the trace.
            fragment.updateUserInfo(user);
            fragment.loadVisitedInstitutions();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        // Volley passes the body as Object; it is cast to String, so this listener expects a
        // string request.
        this.parseUserResponse((String) response);
    }
}
