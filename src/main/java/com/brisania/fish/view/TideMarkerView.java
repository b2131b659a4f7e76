/*
 * Chart marker that shows two text lines for the highlighted entry. It sits centered above the
 * point. When the entry carries a MarkerInfo as its data, the info text and x-index label come
 * from it; otherwise both lines are filled by formatting the entry's value and index.
 */
package com.brisania.fish.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.MarkerInfo;
import com.github.mikephil.charting.highlight.Highlight;
import com.brisania.fish.R;

import org.xutils.common.util.DensityUtil;

public class TideMarkerView extends MarkerView {
    private TextView infoView;
    private TextView xIndexView;
    public TideMarkerView(Context context){

        super(context, R.layout.marker_view_layout);

        infoView = (TextView)findViewById(R.id.info_tv);
        xIndexView = (TextView)findViewById(R.id.tv_x_index);
    }
    @Override
    public int getXOffset(float v) {
        // Half the marker's width to the left centers it horizontally on the point.
        return -(getWidth()/2);
    }

    @Override
    public int getYOffset(float v) {
        // The marker is lifted a fixed 55 dp above the point.
        return  -(DensityUtil.dip2px(55));
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        if(entry.getData() == null || !(entry.getData() instanceof MarkerInfo)){
            infoView.setText(String.format("", entry.getVal()));
            xIndexView.setText(String.format("", entry.getXIndex()));
        }else {
            // The x-index text comes from MarkerInfo and is passed to setText as it is.
            MarkerInfo info = (MarkerInfo) entry.getData();
            infoView.setText(info.getInfo());
            xIndexView.setText(info.getXIndex());
        }
    }
}
