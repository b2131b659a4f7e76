/*
 * Click listener that dismisses its PopupDialog's dialog directly when its view is tapped.
 */
package com.brisania.fish.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final PopupDialog popup;

    DismissClickListener(PopupDialog popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dialog.dismiss();
    }
}
