/*
 * Shows each FishPointEntity's name as a single text row. A TextHolder carrying the label is
 * created and tagged only when a view is inflated, and every call rewrites the label.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.entity.FishPointEntity;

import java.util.List;

public class FishPointAdapter3 extends BaseAdapter {
	private Context context;
	private List<FishPointEntity> points;
	private TextHolder viewHolder;

	public FishPointAdapter3(Context context, List<FishPointEntity> points) {
		this.context = context;
		this.points = points;
	}

	@Override
	public int getCount() {
		return points.size();
	}

	@Override
	public Object getItem(int position) {
		return points.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder field is shared across calls and reset first, so it only ever points at the
		// row currently being bound.
		viewHolder = null;
		if (convertView == null) {
			viewHolder = new TextHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_fish_point, null);
			viewHolder.label = (TextView) convertView
					.findViewById(R.id.message_title);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TextHolder) convertView.getTag();
		}

		FishPointEntity point = points.get(position);
		// A null name clears the label instead, so a recycled row never shows the previous point's
		// name.
		if (point.getName() != null) {
			viewHolder.label.setText(point.getName());
		} else {
			viewHolder.label.setText("");
		}

		return convertView;
	}

}
