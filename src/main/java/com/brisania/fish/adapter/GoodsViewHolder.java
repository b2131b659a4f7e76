package com.brisania.fish.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one goods row.
 */
class GoodsViewHolder {
	TextView shipping;// 运费
	TextView name;// 名字
	TextView sold;// 已售
	TextView price;// 价格
	TextView originalPrice;// 原价
	ImageView cover;// 图片
	ImageView badge;// 标志
	View divider;
}
