/*
 * Toggles the picked state of an ImageEntity on tap, unless ClickDebouncer flags the tap as rapid.
 * The owner's type value serves as the limit and is compared against its selected count; a tap on
 * an unpicked image at the limit only shows a toast. After every non-rapid tap the holder's picked
 * marker is updated and a RefreshEvent is posted on the default EventBus.
 */
package com.brisania.fish.adapter;

import android.view.View;

import com.brisania.fish.entity.ImageEntity;
import com.brisania.fish.entity.RefreshEvent;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.ClickDebouncer;

import org.greenrobot.eventbus.EventBus;

class ImagePickClickListener implements View.OnClickListener {

    final PhotoItemHolder adapter;
    final ImageEntity entity;

    ImagePickClickListener(PhotoItemHolder adapter, ImageEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if (!ClickDebouncer.isRapidClick()) {
            if (adapter.owner.selected == adapter.owner.type && !entity.isPicked()) {
                ToastUtil.showInfoToast(adapter.owner.context, "最多只能选择"
                        + adapter.owner.type + "张图片");
            } else {
                entity.setIsPicked(!entity.isPicked());
            }
            adapter.setPickedVisible(entity.isPicked());
            EventBus.getDefault().post(new RefreshEvent());
        }
    }
}
