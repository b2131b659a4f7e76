/*
 * Holds the district name text of one harbor row and fills it from HarborEntity.getDistrictZh().
 * It stores itself as the row view's tag so HarborAdapter can reuse it.
 */
package com.brisania.fish.adapter;

import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.entity.HarborEntity;

class HarborViewHolder {
	private TextView districtName;
	final HarborAdapter adapter;

	HarborViewHolder(HarborAdapter adapter, View view) {
		this.adapter = adapter;
		districtName = (TextView) view.findViewById(R.id.tv_district_name);

		view.setTag(this);
	}

	final void bind(HarborEntity harbor) {
		districtName.setText(harbor.getDistrictZh());
	}
}
