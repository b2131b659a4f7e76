/*
 * Holds the tag text view of one row and binds a tag string to it.
 */
package com.brisania.fish.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;

class TagViewHolder {

    private TextView textView;

    TagViewHolder(View view) {
        textView = (TextView) view.findViewById(R.id.text_tag);
    }

    final void bindTag(String text) {
        // Null or empty text shows the fixed "未知标签" (unknown tag) label instead.
        if (TextUtils.isEmpty(text)) {
            textView.setText("未知标签");
        } else {
            textView.setText(text);
        }
    }
}
