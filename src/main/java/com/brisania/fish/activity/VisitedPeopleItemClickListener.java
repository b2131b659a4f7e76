/*
 * Opens the homepage of a tapped visited person for a result. It skips the header row and
 * debounced clicks, passes the person's id as "personalUid" and uses request code 234.
 */
package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.entity.UserInfoPart;
import com.brisania.fish.util.ClickDebouncer;

class VisitedPeopleItemClickListener implements AdapterView.OnItemClickListener {
	final VisitedPeopleActivity activity;
	VisitedPeopleItemClickListener(VisitedPeopleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position > 0 && !ClickDebouncer.isRapidClick()) {
			// The tapped row's list index is stored in totalCount before launching; position 4
			// stores 3.
			activity.totalCount = position - 1;
			// The header row takes position 0, so people index 3 is read for position 4.
			UserInfoPart part = activity.people.get(position - 1);
			Intent intent = new Intent(activity.context,
					BrisaniaHomepageActivity.class);
			intent.putExtra("personalUid", part.getId());
			activity.startActivityForResult(intent, 234);
		}
	}

}
