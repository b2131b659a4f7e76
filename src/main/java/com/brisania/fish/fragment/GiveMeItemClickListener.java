/*
 * Opens BrisaniaHomepageActivity for the creator of the tapped GiveEntity, passing its createBy id
 * as the personalUid extra.
 */
package com.brisania.fish.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.activity.BrisaniaHomepageActivity;
import com.brisania.fish.entity.GiveEntity;

// GiveMeItemClickListener: opens giver's homepage with uid extra.
class GiveMeItemClickListener implements AdapterView.OnItemClickListener {
    final BrisaniaGiveMeFragment fragment;

    GiveMeItemClickListener(BrisaniaGiveMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view,
                            int position, long id) {
        // Uses position directly as an index into gives, so the list must have no header row ahead
        // of the items; otherwise the wrong entry, or an IndexOutOfBoundsException, results.
        GiveEntity entity = fragment.gives.get(position);
        Intent intent = new Intent(fragment.context2,
                BrisaniaHomepageActivity.class);
        long uuid = entity.getCreateBy();
        intent.putExtra("personalUid", uuid);
        fragment.context2.startActivity(intent);
    }
}
