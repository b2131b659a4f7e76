/*
 * Binds a list of goods entities to list rows, inflating one row per item and caching its child
 * views in a holder stored as the row's tag. For each row, getView writes a title prefixed with
 * tags, the discounted price, the struck-through list price, the shipping text, an optional memo
 * and a cover image from the shared image loader. Rows are reused, so every field is reset on each
 * bind and no value from one item carries over to another. The price text turns grey when stock is
 * zero or the deadline has passed.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.content.res.Resources;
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
import java.util.Date;
import java.util.List;

public class GoodsAdapter2 extends BaseAdapter {

    private Context context;
    private List<GoodsEntity> goods;
    /**
     * One shared loader, fetched in an instance initializer, so every adapter uses the same
     * instance.
     */
    private ImageLoader imageLoader;
    {
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * The list is kept by reference, so changes the caller makes appear once notifyDataSetChanged
     * is called on this adapter.
     */
    public GoodsAdapter2(Context context, List<GoodsEntity> goods) {
        this.context = context;
        this.goods = goods;
    }

    /**
     * The view is cleared first because this method only appends. Each visible tag is added as
     * "[name]" in its own color, then the plain name follows, so tags A and B give "[A][B]name".
     */
    private void setTitleWithTags(TextView view, GoodsEntity good) {
        view.setText("");
        List<Navigation> tags = good.getTermList();

        if (tags != null && tags.size() > 0) {
            for (Navigation tag : tags) {
                if (!tag.isShowTag()) {
                    continue;
                }
                String tagName = String.format("[%s]", tag.getName());
                SpannableString tagString = new SpannableString(tagName);
                // A tag color that is null or not exactly seven characters long falls back to
                // #333333.
                tagString.setSpan(new ForegroundColorSpan(Color.parseColor(tag.getTagColor() == null || tag.getTagColor().length() != 7 ? "#333333" : tag.getTagColor())), 0, tagString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.append(tagString);
            }
        }

        view.append(good.getName());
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
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActivityViewHolder holder = null;
        View result = convertView;
        // Only a fresh row is inflated and has its child views looked up. The strike-through flag
        // set here stays on the row when it is reused.
        if (result == null) {
            holder = new ActivityViewHolder();
            result = LayoutInflater.from(context).inflate(R.layout.item_goods2, null);
            holder.viewCountText = (TextView) result.findViewById(R.id.activity_view_count_text);
            holder.titleText = (TextView) result.findViewById(R.id.title_text);
            holder.extraText = (TextView) result.findViewById(R.id.activity_extra_text);
            holder.postDateText = (TextView) result.findViewById(R.id.post_date_text);
            holder.dateText = (TextView) result.findViewById(R.id.date_text);
            holder.coverImage = (ImageView)result.findViewById(R.id.coverimage);
            holder.postDateText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            result.setTag(holder);
        }
        else {
            holder = (ActivityViewHolder) result.getTag();
        }

        GoodsEntity good = goods.get(position);
        // Always two decimals and at least one integer digit, so 5 gives "5.00" and 0.5 gives
        // "0.50".
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        setTitleWithTags(holder.titleText, good);

        // The shown price is price times discount, so a price of 12.5 at 0.8 gives "￥10.00".
        holder.dateText.setText(String.format("￥%s", decimalFormat.format(good.getPrice() * good.getDiscount())));
        // Only a discounted item shows its list price. The else branch clears any text left from a
        // reused row.
        if (good.getDiscount() != 1f) {
            holder.postDateText.setText(String.format("￥%s", decimalFormat.format(good.getPrice())));
        }
        else {
            holder.postDateText.setText("");
        }

        // A shipping fee of zero shows a fixed label, and any other value shows the formatted fee.
        if (good.getTranPrice() == 0f) {
            holder.viewCountText.setText("免运费");
        }
        else {
            holder.viewCountText.setText(String.format("运费：￥%s", decimalFormat.format(good.getTranPrice())));
        }

        Resources resources = context.getResources();
        // The normal color is set first so that a grey left from a reused row does not stick.
        holder.dateText.setTextColor(resources.getColor(R.color.rgb_242_80_34));
        if (good.getRemain() == 0) {
            holder.dateText.setTextColor(resources.getColor(R.color.rgb_180_180_180));
        }
        // The deadline is parsed with the helper's shared format. A string that fails to parse is
        // logged, and the price keeps its normal color.
        if (good.getDeadLine() != null && good.getDeadLine().length() > 0) {
            try {
                long now = System.currentTimeMillis();
                Date deadline = BrisaniaHelper.dateFormat.parse(good.getDeadLine());
                if (deadline.getTime() <= now) {
                    holder.dateText.setTextColor(resources.getColor(R.color.rgb_180_180_180));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The memo view collapses when the memo is empty and is made visible again when the row is
        // reused for an item that has one.
        if (good.getMemo() == null || good.getMemo().length() == 0) {
            holder.extraText.setVisibility(View.GONE);
        }
        else {
            holder.extraText.setVisibility(View.VISIBLE);
            holder.extraText.setText(good.getMemo());
        }

        imageLoader.displayImage(good.getCoverImgUrl(), holder.coverImage, BrisaniaApplication.getDefaultOptions());
        return result;
    }
}
