/*
 * Lays out goods categories as tabs of equal or fixed width, coloring the selected one and showing
 * its indicator. The width is computed when a row view is inflated and set on that view's name
 * text, so recycled views keep the width they got. Each bind only updates text, color and
 * indicator from the entity's isSelected flag.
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
import com.brisania.fish.entity.GoodsTypeEntity;
import com.brisania.fish.helper.BrisaniaHelper;

import java.util.List;

public class GoodsTypeAdapter extends BaseAdapter {
	private Context context;
	private List<GoodsTypeEntity> types;
	private GoodsTypeViewHolder viewHolder;
	private int itemWidth = 0;

	public GoodsTypeAdapter(Context context, List<GoodsTypeEntity> types) {
		this.context = context;
		this.types = types;
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder = null;

		if (convertView == null) {
			viewHolder = new GoodsTypeViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_goods_type, null);

			viewHolder.name = (TextView) convertView
					.findViewById(R.id.tv_goods_type_name);
			viewHolder.indicator = (ImageView) convertView
					.findViewById(R.id.iv_selected_indicator);

			// Fewer than five types share the screen width, e.g. 1080 px over 3 types gives 360 px
			// each. Five or more use the fixed goods_title_width dimension. getView is not called
			// for an empty list, so the division never sees zero.
			if (types.size() < 5) {
				itemWidth = BrisaniaHelper.screenWidth / types.size();
			} else {
				itemWidth = context.getResources().getDimensionPixelSize(R.dimen.goods_title_width);
			}

			viewHolder.name.setWidth(itemWidth);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GoodsTypeViewHolder) convertView.getTag();
		}

		GoodsTypeEntity goodsType = types.get(position);
		viewHolder.name.setText("" + goodsType.getName());
		if (goodsType.isSelected()) {
			viewHolder.name.setTextColor(context.getResources().getColor(
					R.color.top_bar_blue));
			viewHolder.indicator.setVisibility(View.VISIBLE);
		} else {
			viewHolder.name.setTextColor(context.getResources().getColor(
					R.color.rgb_180_180_180));
			// INVISIBLE, unlike GONE, keeps the indicator's space in the layout.
			viewHolder.indicator.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

}
