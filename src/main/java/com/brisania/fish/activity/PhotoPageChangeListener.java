/*
 * Keeps the photo viewer's dot indicators and stored position in step with the ViewPager. On each
 * selection it records the page index and highlights the dot at that index modulo the dot count.
 */
package com.brisania.fish.activity;

import android.support.v4.view.ViewPager;

import com.brisania.fish.R;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final BrisaniaPhotoViewActivity activity;

    PhotoPageChangeListener(final BrisaniaPhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int index) {
        // Example: with 4 dots, page 6 lights dot 2.
        int newSelected = index % activity.indicators.length;// 取当前的item位置，超出指示器数目取模
        // The raw page index is stored, not the reduced dot index.
        activity.startPosition.getAndSet(index);//保存当前位置
        for (int i = 0; i < activity.indicators.length; i++) {
            // 先将小圆点全部置为当前位置的样式
            activity.indicators[i].setImageDrawable(activity.getResources().getDrawable(R.drawable.dot_selected));
            if (newSelected != i) {
                // 非当前位置的小圆点改回普通样式
                activity.indicators[i].setImageDrawable(activity.getResources().getDrawable(R.drawable.dot_normal));
            }
        }
    }
}
