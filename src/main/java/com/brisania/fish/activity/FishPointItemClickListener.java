package com.brisania.fish.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brisania.fish.entity.FishPointEntity;
import com.brisania.fish.util.ClickDebouncer;

class FishPointItemClickListener implements AdapterView.OnItemClickListener {
    final MyFishPointActivity activity;

    FishPointItemClickListener(MyFishPointActivity paramMyFishPointActivity) {
        this.activity = paramMyFishPointActivity;
    }

    /**
     * An enabled point opens its detail screen. A point whose enabled flag is null or false opens
     * the editor with flag 233.
     */
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        if (!ClickDebouncer.isRapidClick()) {
            FishPointEntity localFishPointEntity = this.activity.pointList.get(paramInt);
            if ((localFishPointEntity.getEnabled() != null) && (localFishPointEntity.getEnabled().booleanValue())) {
                Intent localIntent1 = new Intent(this.activity.context, BrisaniaPositionDetailActivity.class);
                localIntent1.putExtra("pid", localFishPointEntity.getId());
                this.activity.startActivity(localIntent1);
            } else {
                Intent localIntent2 = new Intent(this.activity.context, BrisaniaAddPositionActivity.class);
                localIntent2.putExtra("flag", 233);
                localIntent2.putExtra("fishPointId", localFishPointEntity.getId());
                // Request code 233 must match the code that MyFishPointActivity checks in its
                // result handling.
                this.activity.startActivityForResult(localIntent2, 233);
            }
        }
    }
}
