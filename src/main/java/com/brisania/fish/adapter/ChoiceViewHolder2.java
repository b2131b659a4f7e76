/*
 * Shows a choice entity's text and marks selection by switching the background between a layer
 * drawable and a plain colour.
 */
package com.brisania.fish.adapter;

import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.entity.ChoiceEntity;

class ChoiceViewHolder2 {

    private TextView textView;

    final ChoiceAdapter2 adapter;

    ChoiceViewHolder2(ChoiceAdapter2 adapter, View view) {
        this.adapter = adapter;
        textView = (TextView) view.findViewById(R.id.choiceItem);
        view.setTag(this);
    }

    final void bind(ChoiceEntity entity) {
        textView.setText(entity.getItem());
        // Both branches set the background, so a recycled row never keeps the previous item's
        // selected look.
        if (entity.isSelected()) {
            textView.setBackgroundResource(R.drawable.choice_layer);
        } else {
            textView.setBackgroundResource(R.color.choice_bg);
        }
    }

}
