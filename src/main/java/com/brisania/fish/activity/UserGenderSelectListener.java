/*
 * Applies the gender chosen in an option dialog to the user-info screen: primary shows 男 and sets
 * gender 0, secondary shows 女 and sets gender 1, both in the same text colour.
 */
package com.brisania.fish.activity;

import com.brisania.fish.R;
import com.brisania.fish.dialog.OptionListener;

class UserGenderSelectListener implements OptionListener {

    private final BrisaniaUserInfoActivity activity;

    UserGenderSelectListener(BrisaniaUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimary() {
        activity.genderText.setText("男");
        activity.genderText.setTextColor(activity.getResources().getColor(R.color.rgb_40_40_40));
        // This numeric gender is the value written to preferences after a successful profile save.
        activity.gender = 0;
    }

    @Override
    public void onSecondary() {
        activity.genderText.setText("女");
        activity.genderText.setTextColor(activity.getResources().getColor(R.color.rgb_40_40_40));
        activity.gender = 1;
    }

    @Override
    public void onCancel() {

    }
}
