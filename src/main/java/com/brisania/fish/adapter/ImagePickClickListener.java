package com.brisania.fish.adapter;

import android.view.View;

import com.brisania.fish.entity.ImageEntity;
import com.brisania.fish.entity.RefreshEvent;
import com.brisania.fish.notify.ToastUtil;
import com.brisania.fish.util.ClickDebouncer;

import org.greenrobot.eventbus.EventBus;

/**
 * Toggles one picked image and then broadcasts a refresh event.
 */
class ImagePickClickListener implements View.OnClickListener {

    final ImagePickAdapter adapter;
    final ImageEntity entity;

    ImagePickClickListener(ImagePickAdapter adapter, ImageEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if (!ClickDebouncer.isRapidClick()) {
            // At the maximum only new picks are refused; a picked image can still be unpicked.
            if (adapter.picker.selectedCount == adapter.picker.maxCount && !entity.isPicked()) {
                ToastUtil.showInfoToast(adapter.picker.context, "最多只能选择"
                        + adapter.picker.maxCount + "张图片");
            } else {
                entity.setIsPicked(!entity.isPicked());
            }
            // The pick state is passed on even when the toggle was refused.
            adapter.updatePickState(entity.isPicked());
            EventBus.getDefault().post(new RefreshEvent());
        }
    }
}
