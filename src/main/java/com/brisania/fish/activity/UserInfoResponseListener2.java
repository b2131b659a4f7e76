/*
 * Loads the user profile into the user-info screen: the reply is parsed into userEntity and bound
 * to the views, and the progress dialog closes in either case.
 */
package com.brisania.fish.activity;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brisania.fish.entity.UserEntity;

import java.io.IOException;

class UserInfoResponseListener2 implements Response.Listener<String> {

    private final BrisaniaUserInfoActivity activity;

    UserInfoResponseListener2(BrisaniaUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Unknown JSON properties are ignored, so extra server fields do not make parsing
            // fail.
            ObjectMapper mapper = new ObjectMapper().configure(
                    DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            activity.userEntity = mapper.readValue(response, UserEntity.class);
            activity.bindUserInfo();
        } catch (IOException e) {
            e.printStackTrace();
        }
        activity.dismissProgressDialog();
    }
}
