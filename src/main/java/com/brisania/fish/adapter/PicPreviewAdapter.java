/*
 * Shows at most four preview tiles from a picture URL list, built as FishPointPicItem views rather
 * than inflated layouts. The fourth tile also shows the total picture count. The constructor
 * splits the input into the capped display list and the full list, which is kept only for that
 * count.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisania.fish.BrisaniaApplication;
import com.brisania.fish.view.FishPointPicItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PicPreviewAdapter extends BaseAdapter {

    private Context context;
    private List<String> urls;
    private List<String> allUrls;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public PicPreviewAdapter(Context context, List<String> urls) {
        this.context = context;
        this.allUrls = urls;
        // Up to four URLs are used as given. With seven, only the first four are copied while
        // allUrls still holds all seven, so tile four reads "共7张".
        if (urls.size() <= 4) {
            this.urls = urls;
        } else {
            this.urls = new ArrayList<String>();
            for (int i = 0; i < 4; i++) {
                this.urls.add(urls.get(i));
            }
        }
    }

    @Override
    public int getCount() {
        return this.urls.size();
    }

    @Override
    public Object getItem(int position) {
        return this.urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicPreviewViewHolder holder = null;
        // A fresh tile gets its holder as the view tag, and recycled tiles read it back.
        if (convertView == null) {
            holder = new PicPreviewViewHolder(this);
            FishPointPicItem item = new FishPointPicItem(context);
            holder.imageView = item.getImageView();
            holder.countView = item.getTextView();
            item.setTag(holder);
            convertView = (View) item;
        } else {
            holder = (PicPreviewViewHolder) convertView.getTag();
        }
        // properly set their values etc.
        this.imageLoader.displayImage(this.urls.get(position),
                holder.imageView, BrisaniaApplication.getDefaultOptions());
        if (position == 3) {
            // 显示第四张时，显示图片数
            holder.countView.setVisibility(View.VISIBLE);
            // The count is the size of the caller's full list, not the capped stored list.
            holder.countView.setText(String.format("共%d张", this.allUrls.size()));
        } else {
            // Other tiles hide the count with INVISIBLE, which keeps its layout space. This also
            // clears a count left on a recycled tile.
            holder.countView.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

}
