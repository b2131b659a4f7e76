/*
 * Supplies list rows for a list of choice entities. A row layout is inflated only when no recycled
 * view is passed in, and ChoiceViewHolder2 sets each row's text and background.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brisania.fish.R;
import com.brisania.fish.entity.ChoiceEntity;

import java.util.List;

public class ChoiceAdapter2 extends BaseAdapter {

    private List<ChoiceEntity> choiceList;

    private Context context;

    public ChoiceAdapter2(Context context, List<ChoiceEntity> choiceList) {
        this.context = context;
        this.choiceList = choiceList;
    }

    @Override
    public int getCount() {
        return choiceList.size();
    }

    @Override
    public Object getItem(int position) {
        return choiceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an id does not stay with an entity when choiceList
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChoiceViewHolder2 holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choice_2, parent, false);
            holder = new ChoiceViewHolder2(this, convertView);
        } else {
            // The tag is set inside the ChoiceViewHolder2 constructor, not here, so a recycled
            // view already carries its holder.
            holder = (ChoiceViewHolder2) convertView.getTag();
        }
        holder.bind(choiceList.get(position));
        return convertView;
    }

}
