/*
 * Opens BrisaniaHomepageActivity for the recipient of the tapped GiveEntity, passing its to id as
 * the personalUid extra.
 */
package com.brisania.fish.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.activity.BrisaniaHomepageActivity;
import com.brisania.fish.entity.GiveEntity;

// MyGiveItemClickListener: opens recipient profile with uid extra.
class MyGiveItemClickListener implements AdapterView.OnItemClickListener {
    final BrisaniaMyGiveFragment fragment;

    MyGiveItemClickListener(BrisaniaMyGiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view,
                            int position, long id) {
        // Uses position directly as an index into giveList, so the list must have no header row
        // ahead of the items; otherwise the wrong entry, or an IndexOutOfBoundsException, results.
        GiveEntity entity = fragment.giveList.get(position);
        Intent intent = new Intent(fragment.context2,
                BrisaniaHomepageActivity.class);
        long uid = entity.getTo();
        intent.putExtra("personalUid", uid);
        fragment.context2.startActivity(intent);
    }
}
