/*
 * Binds LoadMoreAdapter to the shared ViewHolder type, so subclasses only fill in data while every
 * row comes from the one layout resource given to the constructor.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class AbstractHolderAdapter<T> extends LoadMoreAdapter<T, ViewHolder> {

    public AbstractHolderAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected ViewHolder createViewHolder(int position, View convertView,
                                          ViewGroup parent) {
        // Leaves inflating or reusing convertView to ViewHolder.get, passing on the context and
        // layout id that the superclass holds.
        return ViewHolder.get(context, convertView, parent, layoutRes, position);
    }
}
