/*
 * Opens a user's homepage when a row in the user list is tapped, passing that user's id as
 * "personalUid". ClickDebouncer drops rapid repeated clicks before any lookup.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.entity.PeopleInfo;
import com.brisania.fish.util.ClickDebouncer;

class UserListItemClickListener implements AdapterView.OnItemClickListener {

    final UserListActivity activity;

    UserListItemClickListener(UserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (ClickDebouncer.isRapidClick()) {
            return;
        }
        // Index is position - 1; position 0 is the header and is ignored.
        if (position < 1) {
            return;
        }
        // Position 5 reads userList index 4.
        PeopleInfo people = activity.userList.get(position - 1);
        Intent intent = new Intent(activity.context,
                BrisaniaHomepageActivity.class);
        intent.putExtra("personalUid", people
                .getUserInfo().getId());
        // Started for a result with request code 234, so the activity's result handling gets
        // control back when the homepage closes.
        activity.startActivityForResult(intent, 234);
    }
}
