/*
 * Feeds a list of DarenEntity items to a list view, one avatar image per row. getView inflates
 * item_daren only when no recycled view is supplied. DarenViewHolder2 attaches itself as the
 * view's tag in its constructor, so later calls recover it with getTag and only rebind.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisania.fish.R;
import com.brisania.fish.entity.DarenEntity;

import java.util.List;

public class DarenAdapter2 extends BaseAdapter {
	private Context context;
	private List<DarenEntity> darens;

	public DarenAdapter2(Context context, List<DarenEntity> darens) {
		this.context = context;
		this.darens = darens;
	}

	@Override
	public int getCount() {
		return darens.size();
	}

	@Override
	public Object getItem(int position) {
		return darens.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain list positions, so they shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DarenViewHolder2 darenViewHolder2;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_daren, parent, false);
			darenViewHolder2 = new DarenViewHolder2(this, convertView);
		} else {
			// No setTag is needed here: the holder's constructor already stored itself on the
			// view.
			darenViewHolder2 = (DarenViewHolder2) convertView.getTag();
		}

		darenViewHolder2.bind(darens.get(position));
		return convertView;
	}

}
