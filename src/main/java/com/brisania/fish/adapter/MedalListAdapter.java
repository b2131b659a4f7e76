/*
 * Lists medals one per row with an icon and a name. An earned medal shows its color image and an
 * unearned one its gray image, both loaded through the caller's ImageLoader with round options.
 * Row views are found once into a MedalListHolder stored as the view's tag.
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

public class MedalListAdapter extends BaseAdapter {

    private Context context;
    private List<MedalEntity> medals;
    /**
     * Reassigned on each getView, so it only refers to the most recently bound row's holder.
     */
    private MedalListHolder holder;
    private ImageLoader imageLoader;

    public MedalListAdapter(Context context, List<MedalEntity> medals, ImageLoader imageLoader) {
        this.context = context;
        this.medals = medals;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return medals.size() ;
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
            holder = new MedalListHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_medal, null);
            holder.image = (ImageView) convertView.findViewById(R.id.img_medal_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_medal_name);
            convertView.setTag(holder);
        }else{
            holder = (MedalListHolder) convertView.getTag();
        }
        MedalEntity medal = medals.get(position);
        // isHave picks the color URL; otherwise the gray URL is loaded into the same image view,
        // replacing whatever a recycled row showed.
        if(medal.isHave()){
            imageLoader.displayImage(medal.getColorUrl(), holder.image, BrisaniaApplication.getRoundOptions());
        }else{
            imageLoader.displayImage(medal.getGrayUrl(), holder.image, BrisaniaApplication.getRoundOptions());
        }

        // A null name is shown as empty text so a recycled row doesn't keep the previous medal's
        // name.
        if(medal.getName() != null){
            holder.name.setText(medal.getName());
        } else {
            holder.name.setText("");
        }
        return convertView;
    }

}
