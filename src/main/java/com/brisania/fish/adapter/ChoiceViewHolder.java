/*
 * Caches a choice row's text view and draws it: the item text, plus a check drawable on the right
 * when the choice is selected.
 */
package com.brisania.fish.adapter;

import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.entity.ChoiceEntity;

class ChoiceViewHolder {
    final ChoiceAdapter adapter;
    private TextView itemText;

    public ChoiceViewHolder(ChoiceAdapter adapter, View itemView) {
        this.adapter = adapter;
        itemText = (TextView) itemView.findViewById(R.id.itemTextView);
    }

    public void bind(ChoiceEntity choice) {
        itemText.setText(choice.getItem());
        if (choice.isSelected()) {
            // The third argument is the right-side slot, so the check icon sits after the text.
            itemText.setCompoundDrawablesWithIntrinsicBounds(
                    null, 
                    null, 
                    adapter.context.getResources().getDrawable(
                            R.drawable.green_done), 
                    null
            );
        } else {
            // All four drawables must be cleared, because a recycled row may still show the
            // previous item's check.
            itemText.setCompoundDrawablesWithIntrinsicBounds(
                    null, 
                    null, 
                    null, 
                    null
            );
        }
    }
}
