/*
 * Lists harbors by their district name, one text row each. A view is inflated only when no
 * recycled one is given. HarborViewHolder tags itself onto the view in its constructor, which is
 * why getView sets no tag and can read the holder back with getTag.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisania.fish.R;
import com.brisania.fish.entity.HarborEntity;

import java.util.List;

public class HarborAdapter extends BaseAdapter {
	private Context context;
	private List<HarborEntity> harbors;

	public HarborAdapter(Context context, List<HarborEntity> harbors) {
		this.context = context;
		this.harbors = harbors;
	}

	@Override
	public int getCount() {
		return harbors.size();
	}

	@Override
	public Object getItem(int position) {
		return harbors.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HarborViewHolder harborViewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_harbor, parent, false);
			harborViewHolder = new HarborViewHolder(this, convertView);
		} else {
			harborViewHolder = (HarborViewHolder) convertView.getTag();
		}

		harborViewHolder.bind(harbors.get(position));
		return convertView;
	}

}
