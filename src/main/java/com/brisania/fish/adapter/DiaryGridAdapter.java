/*
 * Lays out diaries two per row. Row position p maps to diary indices 2p and 2p+1, and a
 * DiaryRowHolder kept as the row view's tag fills both cells from this adapter's shared diaries
 * list.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisania.fish.R;
import com.brisania.fish.entity.DiaryEntity;

import java.util.List;

/**
 * 日记列表的适配器，每行显示两篇日记
 */

public class DiaryGridAdapter extends BaseAdapter {
    /**
     * List read directly by DiaryRowHolder.bind, so changes to it show up on the next bind of each
     * row.
     */
    List<DiaryEntity> diaries;
    Context context;

    public DiaryGridAdapter(Context context,List<DiaryEntity> diaries) {
        this.context = context;
        this.diaries = diaries;
    }

    @Override
    public int getCount() {
        // Rounds the row count up so an odd last diary gets a row of its own. For example, 5
        // diaries give 5/2+1 = 3 rows, 4 give 2, and 0 give 0.
        return diaries.size() % 2 == 0 ? diaries.size() / 2 : diaries.size() / 2 + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the row index itself, boxed, rather than a diary.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DiaryRowHolder holder = null;
        /* check if the view already exists, if so, no need to inflate and findViewById again! */
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_diary_row, parent, false);
            holder = new DiaryRowHolder(this, convertView);
        } else {
            // A recycled row carries the holder that DiaryRowHolder's constructor stored as the
            // view's tag.
            holder = (DiaryRowHolder) convertView.getTag();
        }

        holder.bind(position);

        return convertView;
    }


}
