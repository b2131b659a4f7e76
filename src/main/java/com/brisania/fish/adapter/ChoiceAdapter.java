/*
 * Shows a list of choice entities, one text row each, and marks the selected ones. getView
 * inflates choice_item only when no recycled row is given and stores a new ChoiceViewHolder in the
 * row's tag. Every call then hands the drawing to the holder's bind.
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

public class ChoiceAdapter extends BaseAdapter {
    /**
     * Package-visible so that ChoiceViewHolder can reach resources through its adapter reference.
     */
    Context context;
    private List<ChoiceEntity> choices;

    public ChoiceAdapter(Context context, List<ChoiceEntity> choices) {
        super();
        this.context = context;
        this.choices = choices;
    }

    @Override
    public int getCount() {
        return choices.size();
    }

    @Override
    public Object getItem(int position) {
        return choices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChoiceViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.choice_item, parent, false);
            // The holder keeps this adapter so it can use the adapter's context when binding.
            holder = new ChoiceViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChoiceViewHolder) convertView.getTag();
        }
        holder.bind(choices.get(position));

        return convertView;
    }
}
