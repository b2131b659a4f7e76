/*
 * Generic holder for adapter rows. get either inflates a new layout or recovers the holder stored
 * in a recycled view's tag. findView caches child lookups by id, so repeated setText2 and setImage
 * calls on the same row skip findViewById.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * View Holder used for minimizing the number of findViewById calls
 */
public class ViewHolder {

    /**
     * Holds extra data supplied by the caller. It is separate from the root view's tag, which the
     * constructor sets to this holder.
     */
    Object tag;
    private View convertView;
    private final Context context;
    private final SparseArray<View> views;

    private int position;

    protected ViewHolder(Context context, ViewGroup parent, int layout, int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<View>();
        this.convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        this.convertView.setTag(this);
    }

    /**
     * On the recycled path only the tag is cast and layout is ignored, so convertView must come
     * from this class with the same layout. The position is updated on both paths.
     */
    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layout,
            int position) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(context, parent, layout, position);
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    public View getView() {
        return this.convertView;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        // The first lookup for an id walks the view tree and stores the result. The cast to T is
        // unchecked, so a wrong target type fails at the caller's assignment.
        View v = this.views.get(id);
        if (v == null) {
            v = this.convertView.findViewById(id);
            this.views.put(id, v);
        }
        return (T) v;
    }

    /**
     * Returns this so calls can be chained.
     */
    public ViewHolder setText2(int id, String text) {
        TextView textView = findView(id);
        textView.setText(text);
        return this;
    }

    public ViewHolder setImage(int id, String url, DisplayImageOptions options) {
        ImageView imageView = findView(id);
        ImageLoader.getInstance().displayImage(url, imageView, options);
        return this;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
