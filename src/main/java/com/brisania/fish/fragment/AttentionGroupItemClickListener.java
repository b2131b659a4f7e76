/*
 * Handles taps on the all-groups list of an AttentionGroupFragment. After a debounce check, it
 * turns the list position into an index into the fragment's allGroups and records that index. It
 * marks the attention tab as no longer current, then opens that group's detail.
 */
package com.brisania.fish.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.util.ClickDebouncer;

// AttentionGroupItemClickListener: opens the detail of the tapped group (row 0 is the header).
class AttentionGroupItemClickListener implements AdapterView.OnItemClickListener {
    final AttentionGroupFragment fragment;

    AttentionGroupItemClickListener(AttentionGroupFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        if (!ClickDebouncer.isRapidClick() && position > 0) {
            // Row 0 is the header, so a tap on position 3 selects allGroups index 2; position 0 is
            // ignored by the check above.
            fragment.allPosition = position - 1;
            fragment.inAttentionTab = false;
            fragment.openGroupDetail(fragment.allGroups
                    .get(fragment.allPosition));
        }
    }
}
