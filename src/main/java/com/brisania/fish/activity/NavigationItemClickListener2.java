/*
 * Switches the mall category when a navigation item is tapped. It unselects the entry at lastPage,
 * selects the tapped one and records its position. It attaches the grid adapter when isShowBig is
 * true and the list adapter otherwise. It then loads goods for the tapped navigation's id.
 */
package com.brisania.fish.activity;

import android.view.View;

import com.brisania.fish.entity.Navigation;
import com.brisania.fish.util.ClickDebouncer;

import it.sephiroth.android.library.widget.AdapterView;

class NavigationItemClickListener2 implements AdapterView.OnItemClickListener {
    final MallActivity activity;

    NavigationItemClickListener2(MallActivity mallActivity) {
        this.activity = mallActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ClickDebouncer.isRapidClick()) {
            // lastPage must be a valid index into navigations, or get throws before the new
            // selection is made.
            this.activity.navigations.get(this.activity.lastPage).setIsSelected(false);
            Navigation navigation = this.activity.navigations.get(position);
            navigation.setIsSelected(true);
            this.activity.lastPage = position;
            this.activity.navigationAdapter.notifyDataSetChanged();
            if (navigation.isShowBig())
                this.activity.listView.getLVContent().setAdapter(this.activity.goodsGridAdapter);
            else
                this.activity.listView.getLVContent().setAdapter(this.activity.goodsAdapter);
            // loadGoods runs after the adapter swap, so the new reply fills whichever adapter is
            // now attached.
            this.activity.loadGoods(navigation.getId());
        }
    }
}
