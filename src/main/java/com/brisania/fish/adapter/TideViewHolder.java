/*
 * Fills a tide row's time and info texts and gives both the same width: a quarter of the screen
 * width left after 120 dp.
 */
package com.brisania.fish.adapter;

import android.view.View;
import android.widget.TextView;

import com.brisania.fish.R;
import com.brisania.fish.entity.TideInfoEntity;
import com.brisania.fish.helper.BrisaniaHelper;

import org.xutils.common.util.DensityUtil;

class TideViewHolder {

    private TextView timeView;

    private TextView infoView;

    final TideAdapter adapter;

    TideViewHolder(TideAdapter adapter, View view) {
        this.adapter = adapter;
        timeView = (TextView) view.findViewById(R.id.tideTime);
        infoView = (TextView) view.findViewById(R.id.tideInfo);
        // Example: on a 1080 px screen where 120 dp is 360 px, (1080 - 360) / 4 = 180 px per text
        // view.
        int w = (BrisaniaHelper.screenWidth - DensityUtil.dip2px(120)) / 4;
        timeView.setWidth(w);
        infoView.setWidth(w);
    }

    final void bind(int position) {
        TideInfoEntity entity = adapter.tideList.get(position);
        timeView.setText(entity.getTime());
        infoView.setText(entity.getInfo());
    }

}
