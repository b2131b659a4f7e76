/*
 * List adapter for reasons, each held as a string map. The 'reason' entry becomes the row text and
 * the 'selectedCode' entry controls a check icon. Rows reuse a ReasonViewHolder kept in the view's
 * tag and are inflated without a parent.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.R;

import java.util.List;
import java.util.Map;

public class ReasonListAdapter extends BaseAdapter {
	private Context context;
	private List<Map<String, String>> reasons;

	public ReasonListAdapter(Context context, List<Map<String, String>> reasons) {
		this.context = context;
		this.reasons = reasons;
	}

	@Override
	public int getCount() {
		return reasons.size();
	}

	@Override
	public Object getItem(int position) {
		return reasons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReasonViewHolder holder;

		if (convertView == null) {
			holder = new ReasonViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.items_follow_reason, null);
			holder.reasonText = (TextView) convertView
					.findViewById(R.id.reason_list_text);
			holder.checkIcon = (ImageView) convertView
					.findViewById(R.id.reason_list_check);
			convertView.setTag(holder);
		} else {
			holder = (ReasonViewHolder) convertView.getTag();
		}
		holder.reasonText.setText(reasons.get(position).get("reason"));
		// A selectedCode of exactly "1" hides the icon; any other value, including a missing key,
		// shows it. Calling equals on the literal avoids an exception when the key is absent.
		// INVISIBLE keeps the icon's space, so the row's layout does not shift.
		if ("1".equals(reasons.get(position).get("selectedCode"))) {
			holder.checkIcon.setVisibility(View.INVISIBLE);
		} else {
			holder.checkIcon.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

}
