package com.brisania.fish.activity;

import android.view.View;

import com.brisania.fish.entity.Navigation;
import com.brisania.fish.util.ClickDebouncer;

import it.sephiroth.android.library.widget.AdapterView;

class NavigationItemClickListener2 implements AdapterView.OnItemClickListener {
    final MallActivity activity;

    NavigationItemClickListener2(MallActivity paramMallActivity) {
        this.activity = paramMallActivity;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // The previously selected tab is cleared before the new one is set, so exactly one
        // navigation stays selected. lastPage must always index into navigations.
        if (!ClickDebouncer.isRapidClick()) {
            this.activity.navigations.get(this.activity.lastPage).setIsSelected(false);
            Navigation localNavigation = this.activity.navigations.get(paramInt);
            localNavigation.setIsSelected(true);
            this.activity.lastPage = paramInt;
            this.activity.navigationAdapter.notifyDataSetChanged();
            // The tab's isShowBig flag chooses the grid adapter or the list adapter. It is swapped
            // before loading so the new goods render in the right layout.
            if (localNavigation.isShowBig())
                this.activity.listView.getLVContent().setAdapter(this.activity.goodsGridAdapter);
            else
                this.activity.listView.getLVContent().setAdapter(this.activity.goodsAdapter);
            this.activity.loadGoods(localNavigation.getId());
        }
    }
}
