/*
 * Shows at most the first three medals as small color icons. Each icon is loaded from the medal's
 * color URL with a 50x50 path suffix using banner options. Views are found once into a
 * MedalPreviewHolder kept as the tag.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.R;
import com.brisania.fish.entity.MedalEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MedalPreviewAdapter extends BaseAdapter{

    private Context context;
    private List<MedalEntity> medals;
    private MedalPreviewHolder holder;
    private ImageLoader imageLoader;

    public MedalPreviewAdapter(Context context, List<MedalEntity> medals, ImageLoader imageLoader) {
        this.context = context;
        this.medals = medals;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        // Caps the count at three, so getView never reads past index 2. For example, 5 medals give
        // 3 cells and 2 give 2.
        return medals.size() <= 3 ? medals.size() : 3;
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
        if(null == convertView){
            holder = new MedalPreviewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_medal_preview, null);
            holder.image = (ImageView) convertView.findViewById(R.id.img_medal_icon);
            convertView.setTag(holder);
        }else{
            holder = (MedalPreviewHolder) convertView.getTag();
        }
        MedalEntity medal = medals.get(position);
        String colorUrl = medal.getColorUrl();
        // Appends "/50x50" to the color URL, so a URL u becomes u/50x50. There is no earned check
        // here, so every preview uses the color image.
        imageLoader.displayImage(String.format("%s/50x50", colorUrl), holder.image, BrisaniaApplication.getBannerOptions());
        return convertView;
    }

}
