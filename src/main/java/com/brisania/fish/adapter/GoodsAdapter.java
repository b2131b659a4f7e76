/*
 * Renders shop goods rows: a name prefixed with colored tag labels, sold count, discounted price,
 * struck-through original price, shipping fee, cover image and a status badge. getView reuses a
 * GoodsViewHolder stored as the row's tag, then rewrites every field so recycled rows carry
 * nothing over. The badge is decided in two passes: first by remaining stock, then by the
 * deadline, which can override it.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.GoodsEntity;
import com.brisania.fish.entity.Navigation;
import com.brisania.fish.helper.BrisaniaHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {
	private Context context;
	private List<GoodsEntity> goods;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public GoodsAdapter(Context context, List<GoodsEntity> goods) {
		this.context = context;
		this.goods = goods;
	}

	/**
	 * Builds the name by clearing the view, then appending one colored "[name]" span for each tag
	 * whose isShowTag is true, then the goods name. A tag color is used only when it is 7
	 * characters long (the #RRGGBB form). Otherwise #333333 is used, so a null or short value
	 * never reaches parseColor.
	 */
	private void setNameWithTags(TextView nameView, GoodsEntity goods) {
		nameView.setText("");

		List<Navigation> tags = goods.getTermList();
		if (tags != null && tags.size() > 0) {
			for (Navigation tag : tags) {
				if (tag.isShowTag()) {
					String text = String.format("[%s]", tag.getName());
					SpannableString s = new SpannableString(text);
					int color = Color.parseColor(tag.getTagColor() != null
							&& tag.getTagColor().length() == 7 ? tag
							.getTagColor() : "#333333");
					s.setSpan(new ForegroundColorSpan(color), 0, s.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					nameView.append(s);
				}
			}
		}
		nameView.append(goods.getName());
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHolder goodsViewHolder;
		if (convertView == null) {
			goodsViewHolder = new GoodsViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_goods, null);
			goodsViewHolder.shipping = (TextView) convertView
					.findViewById(R.id.tv_shipping);
			goodsViewHolder.name = (TextView) convertView
					.findViewById(R.id.tv_name);
			goodsViewHolder.sold = (TextView) convertView
					.findViewById(R.id.tv_sold);
			goodsViewHolder.originalPrice = (TextView) convertView
					.findViewById(R.id.tv_original_price);
			goodsViewHolder.price = (TextView) convertView
					.findViewById(R.id.tv_price);
			goodsViewHolder.cover = (ImageView) convertView
					.findViewById(R.id.iv_cover);
			goodsViewHolder.badge = (ImageView) convertView
					.findViewById(R.id.iv_badge);
			goodsViewHolder.divider = convertView.findViewById(R.id.v_divider);
			// Strike-through is set on the paint once, at inflation, and stays with the recycled
			// view.
			goodsViewHolder.originalPrice.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);
			convertView.setTag(goodsViewHolder);
		} else {
			goodsViewHolder = (GoodsViewHolder) convertView.getTag();
		}
		// The divider is hidden for the first row only.
		if (position == 0) {
			goodsViewHolder.divider.setVisibility(View.GONE);
		} else {
			goodsViewHolder.divider.setVisibility(View.VISIBLE);
		}
		GoodsEntity goodsInfo = goods.get(position);
		DecimalFormat decimalFormat = new DecimalFormat("######0.00");

		setNameWithTags(goodsViewHolder.name, goodsInfo);
		// Sold count is amount minus remain, e.g. amount 50 and remain 12 gives "已售38件".
		goodsViewHolder.sold.setText(String.format("已售%s件",
				goodsInfo.getAmount() - goodsInfo.getRemain()));
		// The shown price is price times discount with two decimals, e.g. 100 × 0.8 formats as
		// "￥80.00". The pattern keeps at least one integer digit, so 0.5 becomes "0.50".
		goodsViewHolder.price.setText(String.format("￥%s", decimalFormat
				.format(goodsInfo.getPrice() * goodsInfo.getDiscount())));
		// The original price is shown only when a discount applies; otherwise it is cleared.
		if (goodsInfo.getDiscount() != 1) {
			goodsViewHolder.originalPrice.setText(String.format("￥%s",
					decimalFormat.format(goodsInfo.getPrice())));
		} else {
			goodsViewHolder.originalPrice.setText("");
		}
		// A zero shipping fee shows the free-shipping text; any other value shows the formatted
		// fee.
		goodsViewHolder.shipping.setText(goodsInfo.getTranPrice() == 0 ? "免运费"
				: String.format("运费：￥%s",
						decimalFormat.format(goodsInfo.getTranPrice())));

		// First pass: no stock left shows the sold-out badge; otherwise the badge is hidden.
		if (goodsInfo.getRemain() == 0) {
			goodsViewHolder.badge.setVisibility(View.VISIBLE);
			goodsViewHolder.badge.setImageResource(R.drawable.ic_badge_sold_out);
		} else {
			goodsViewHolder.badge.setVisibility(View.GONE);
		}

		// Second pass, only for a non-empty deadline parsed with BrisaniaHelper.dateFormat. A
		// deadline at or before now switches the badge to expired even if stock remains. A future
		// deadline hides the badge only when stock remains, so a sold-out badge survives. If
		// parsing fails, the trace is printed and the first-pass badge stays.
		if (goodsInfo.getDeadLine() != null && goodsInfo.getDeadLine().length() > 0) {
			try {
				long now = System.currentTimeMillis();
				long deadline = BrisaniaHelper.dateFormat.parse(goodsInfo
						.getDeadLine()).getTime();
				if (deadline <= now) {
					goodsViewHolder.badge.setVisibility(View.VISIBLE);
					goodsViewHolder.badge.setImageResource(R.drawable.ic_badge_expired);
				} else if (goodsInfo.getRemain() != 0) {
					// remains
					goodsViewHolder.badge.setVisibility(View.GONE);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		imageLoader.displayImage(goodsInfo.getCoverImgUrl(),
				goodsViewHolder.cover, BrisaniaApplication.getDefaultOptions());
		return convertView;
	}

}
