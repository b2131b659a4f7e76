/*
 * Shows medals three per row. Row position p maps to medal indices 3p to 3p+2, and each slot shows
 * that medal's color image and name or goes invisible. A row's views are found once into a
 * MedalGridHolder kept as the view's tag. The ImageLoader is supplied by the caller and used with
 * round options.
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
import com.brisania.fish.entity.MedalEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MedalGridAdapter extends BaseAdapter {

    private Context context;
    private List<MedalEntity> medals;
    /**
     * Reassigned on every getView, so it only refers to the holder of the row bound last.
     */
    private MedalGridHolder holder;
    private ImageLoader imageLoader;

    public MedalGridAdapter(Context context, List<MedalEntity> medals, ImageLoader imageLoader) {
        this.context = context;
        this.medals = medals;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        // Rounds the row count up. For example, 7 medals give 7/3+1 = 3 rows, 6 give 2, and 0 give
        // 0.
        return medals.size() % 3 == 0 ? medals.size() / 3 : (medals.size() / 3 + 1);
    }

    @Override
    public Object getItem(int position) {
        return medals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = null;
        if (null == convertView) {
            holder = new MedalGridHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_medal_cell, null);
            holder.image1 = (ImageView) convertView.findViewById(R.id.img_medal1);
            holder.image2 = (ImageView) convertView.findViewById(R.id.img_medal2);
            holder.image3 = (ImageView) convertView.findViewById(R.id.img_medal3);
            holder.name1 = (TextView) convertView.findViewById(R.id.tv_medal_name1);
            holder.name2 = (TextView) convertView.findViewById(R.id.tv_medal_name2);
            holder.name3 = (TextView) convertView.findViewById(R.id.tv_medal_name3);
            convertView.setTag(holder);
        } else {
            holder = (MedalGridHolder) convertView.getTag();
        }
        int cur;
        /**处理第一个图片**/
        cur = 3 * position;
        // A slot is filled only if its index exists and that medal has a color URL. With 7 medals,
        // row 2 has cur = 6, so only the first slot is filled.
        if (cur < medals.size() && medals.get(cur).getColorUrl() != null) {
            holder.image1.setVisibility(View.VISIBLE);
            imageLoader.displayImage(medals.get(cur).getColorUrl(), holder.image1, BrisaniaApplication.getRoundOptions());
            holder.name1.setText(medals.get(cur).getName());
        } else {
            // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
            holder.image1.setVisibility(View.INVISIBLE);
            // The name is cleared too, so a recycled row does not keep a previous medal's name.
            holder.name1.setText("");
        }
        /**处理第二个图片**/
        if (cur + 1 < medals.size() && medals.get(cur + 1).getColorUrl() != null) {
            // The second slot uses index cur + 1 under the same rule, and the third slot below
            // uses cur + 2.
            holder.image2.setVisibility(View.VISIBLE);
            imageLoader.displayImage(medals.get(cur + 1).getColorUrl(), holder.image2, BrisaniaApplication.getRoundOptions());
            holder.name2.setText(medals.get(cur + 1).getName());
        } else {
            holder.image2.setVisibility(View.INVISIBLE);
            holder.name2.setText("");
        }
        /**处理第三个图片**/
        if (cur + 2 < medals.size() && medals.get(cur + 2).getColorUrl() != null) {
            holder.image3.setVisibility(View.VISIBLE);
            imageLoader.displayImage(medals.get(cur + 2).getColorUrl(), holder.image3, BrisaniaApplication.getRoundOptions());
            holder.name3.setText(medals.get(cur + 2).getName());
        } else {
            holder.image3.setVisibility(View.INVISIBLE);
            holder.name3.setText("");
        }
        return convertView;
    }

}
