/*
 * Handles a tap on a gallery thumbnail. Clicks that ClickDebouncer reports as rapid are ignored.
 * Otherwise the bean's isChecked flag is flipped unless the selection is full, the check view is
 * synced to the flag, and the adapter's CountRefresher is told to refresh.
 */
package com.brisania.fish.adapter;

import android.view.View;
import android.widget.Toast;

import com.brisania.fish.bean.ImageBean;
import com.brisania.fish.util.ClickDebouncer;

class GalleryItemClickListener implements View.OnClickListener {

    final GalleryImageAdapter adapter;
    final ImageBean bean;
    final GalleryItemHolder holder;

    GalleryItemClickListener(GalleryImageAdapter adapter, ImageBean bean,
            GalleryItemHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (!ClickDebouncer.isRapidClick()) {
            // Example: with maxCount 9 and 9 images selected, tapping an unchecked image shows a
            // toast and leaves it unchecked, while tapping a checked one still unchecks it.
            if (adapter.pickCallback.getSelectedCount() == adapter.maxCount && !bean.isChecked()) {
                Toast.makeText(adapter.context, "最多只能选择"
                        + adapter.maxCount + "张图片", Toast.LENGTH_SHORT)
                        .show();
            } else {
                bean.isChecked = !bean.isChecked;

            }
            // The check view is synced on every non-rapid click, including one the toast refused.
            if (bean.isChecked) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }

            adapter.selectListener.refreshCount();
        }
    }
}
