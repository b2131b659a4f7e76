/*
 * Lists EquipmentEntity items, each row showing a name, a source text and a check image that
 * reflects the entity's selected flag. getView reuses recycled rows through an EquipmentViewHolder
 * stored as the view's tag. It then rebinds every field, so a reused row never keeps another
 * item's values.
 */
package com.brisania.fish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.entity.EquipmentEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class EquipmentAdapter extends BaseAdapter {

    private Context context;

    /**
     * Held by reference, so changes the caller makes to the list show up after the adapter is
     * notified.
     */
    private ArrayList<EquipmentEntity> equipments;

    /**
     * Reset at the start of each getView call and pointed at the holder of the row being bound.
     */
    private EquipmentViewHolder holder;

    private ImageLoader imageLoader;

    public EquipmentAdapter(Context context,
                            ArrayList<EquipmentEntity> equipments,
                            ImageLoader imageLoader) {
        this.context = context;
        this.equipments = equipments;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return this.equipments.size();
    }

    @Override
    public Object getItem(int position) {
        return this.equipments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        holder = null;
        // Only a fresh row pays for inflation and the three findViewById lookups. Recycled rows
        // read the holder back from the tag.
        if (convertView == null) {
            holder = new EquipmentViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_single_equip, null);

            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.iv_equip_selected);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_equip_name);
            holder.fromView = (TextView) convertView
                    .findViewById(R.id.tv_equip_from);

            convertView.setTag(holder);
        } else {
            holder = (EquipmentViewHolder) convertView.getTag();
        }

        EquipmentEntity equipment = this.equipments.get(position);
        // Null text becomes an empty string rather than leaving a recycled row's previous value in
        // place.
        if (equipment.getName() != null) {
            holder.nameView.setText(equipment.getName());
        } else {
            holder.nameView.setText("");
        }
        if (equipment.getFrom() != null) {
            holder.fromView.setText(equipment.getFrom());
        } else {
            holder.fromView.setText("");
        }
        // Selected items get the check drawable, and all others get the unpressed button drawable.
        if (equipment.isSelected()) {
            holder.imageView.setImageResource(R.drawable.equip_check_check);
        } else {
            holder.imageView.setImageResource(R.drawable.equip_btn_unpress);
        }

        return convertView;
    }

}
