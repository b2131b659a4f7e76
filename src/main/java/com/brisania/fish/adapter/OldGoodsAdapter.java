/*
 * Renders older-style goods rows with a cover image, name, discounted price and original price. A
 * holder is created and tagged only on inflation, and every bind reloads the image and rewrites
 * all three texts.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.GoodsEntityOld;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OldGoodsAdapter extends BaseAdapter {
	private Context context;
	private List<GoodsEntityOld> goodsList;
	private OldGoodsViewHolder viewHolder;
	private ImageLoader imageLoader;

	public OldGoodsAdapter(Context context, List<GoodsEntityOld> goodsList, ImageLoader imageLoader) {
		this.context = context;
		this.goodsList = goodsList;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		viewHolder = null;
		if (convertView == null) {
			viewHolder = new OldGoodsViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_old_goods, null);

			viewHolder.name = (TextView) convertView
					.findViewById(R.id.old_goods_name);
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.old_goods_image);
			viewHolder.price = (TextView) convertView
					.findViewById(R.id.old_goods_price);
			viewHolder.originalPrice = (TextView) convertView
					.findViewById(R.id.old_goods_sold);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (OldGoodsViewHolder) convertView.getTag();
		}

		GoodsEntityOld goods = goodsList.get(position);
		// The cover URL gets a fixed "/600x600" suffix.
		imageLoader.displayImage(String.format("%s%s", goods.getCoverImgUrl(),
				"/600x600"), viewHolder.image,
				BrisaniaApplication.getDefaultOptions());
		// A null name clears the text so a recycled row doesn't keep the previous name.
		if (goods.getName() != null) {
			viewHolder.name.setText(goods.getName());
		} else {
			viewHolder.name.setText("");
		}
		
		// Price is multiplied as a float and printed with Java's default float text, not a fixed
		// format, e.g. price 50 with discount 1 shows "￥50.0".
		float price =  goods.getPrice() * goods.getDiscount();
		viewHolder.price.setText("￥" + price);
		// The original price, prefixed "原价", appears only when the discount differs from 1 and is
		// cleared otherwise.
		if(goods.getDiscount() != 1){
			viewHolder.originalPrice.setText("原价" + goods.getPrice());
		}else{
			viewHolder.originalPrice.setText("");
		}
		

		return convertView;
	}

}
