/*
 * Action listener for the add-position screen whose onAction body is empty, so triggering it has
 * no effect.
 */
package com.brisania.fish.activity;

import com.brisania.fish.view.ActionListener;

class EmptyActionCallback implements ActionListener {
    final BrisaniaAddPositionActivity activity;

    EmptyActionCallback(BrisaniaAddPositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {}
}
