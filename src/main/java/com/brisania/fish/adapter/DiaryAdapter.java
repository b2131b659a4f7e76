/*
 * List adapter over a caller-owned list of DiaryEntity: count, item and id come straight from that
 * list, and getView fills an item_diary row with nickname, title and content, reusing recycled
 * rows. The Context or Fragment passed to a constructor is not kept; rows are inflated from the
 * parent's context.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.entity.DiaryEntity;
import com.brisania.fish.helper.BrisaniaHelper;

import java.util.List;

/**
 * 日记列表的适配器，每行一篇日记：作者、标题和内容。Row taps are handled by the list's own item
 * listener.
 */
public class DiaryAdapter extends BaseAdapter {
    /**
     * Kept by reference, so the caller changes the list and then notifies the adapter.
     */
    List<DiaryEntity> diaries;
    /**
     * Passed as true by every caller.
     */
    boolean showAll;
    /**
     * The screen that holds the list, e.g. "TopicOfMineActivity".
     */
    String sourceTag;

    public DiaryAdapter(Context context, List<DiaryEntity> diaries, boolean showAll) {
        this.diaries = diaries;
        this.showAll = showAll;
    }

    public DiaryAdapter(Fragment fragment, List<DiaryEntity> diaries, boolean showAll) {
        this.diaries = diaries;
        this.showAll = showAll;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    @Override
    public int getCount() {
        return diaries.size();
    }

    @Override
    public Object getItem(int position) {
        return diaries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent with attach set to false applies the parent's layout params
            // without attaching the row, which an AdapterView does not allow.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_diary, parent, false);
        }
        DiaryEntity diary = diaries.get(position);
        ((TextView) convertView.findViewById(R.id.nickname)).setText(diary.getUserNickname());
        TextView title = (TextView) convertView.findViewById(R.id.title);
        // Visibility is set both ways because a recycled row may still be hidden from an earlier
        // diary; isEmpty treats a null title like an empty one.
        title.setVisibility(TextUtils.isEmpty(diary.getDiaryTitle()) ? View.GONE : View.VISIBLE);
        title.setText(BrisaniaHelper.unescapeHtml(diary.getDiaryTitle()));
        ((TextView) convertView.findViewById(R.id.content)).setText(BrisaniaHelper.unescapeHtml(diary.getDiaryContent()));
        return convertView;
    }
}
