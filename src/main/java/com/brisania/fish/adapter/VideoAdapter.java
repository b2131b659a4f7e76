/*
 * Supplies video rows for an adapter view. One layout is inflated per new view, and each
 * VideoEntity goes to VideoViewHolder for its cover, title, author and date.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisania.fish.R;
import com.brisania.fish.entity.VideoEntity;

import java.util.List;

public class VideoAdapter extends BaseAdapter {

    private List<VideoEntity> videoList;

    /**
     * Package-visible because VideoViewHolder reads its resources to colour the author name.
     */
    Context context;

    public VideoAdapter(Context context, List<VideoEntity> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @Override
    public int getCount() {
        return videoList.size();
    }

    @Override
    public Object getItem(int position) {
        return videoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not follow an entity when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
            holder = new VideoViewHolder(this, convertView);
        } else {
            // VideoViewHolder stores itself as the tag in its constructor, and this cast depends
            // on that.
            holder = (VideoViewHolder) convertView.getTag();
        }
        holder.bind(videoList.get(position));
        return convertView;
    }

}
