/*
 * Opens PicDetailActivity for a tapped item in the position detail list, passing the whole picture
 * list and the tapped index.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PositionDetailItemClickListener implements AdapterView.OnItemClickListener {
    final BrisaniaPositionDetailActivity activity;

    PositionDetailItemClickListener(final BrisaniaPositionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // With an empty picture list the tap does nothing.
        if (activity.picsList.size() > 0) {
            Intent intent = new Intent(activity.context, PicDetailActivity.class);
            intent.putExtra("pics", activity.picsList);
            intent.putExtra("position", position);
            activity.context.startActivity(intent);
        }
    }
}
