package com.brisania.fish.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.an;
import android.support.v4.app.ay;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fixed list of fragments.
 */
public class FragmentListAdapter extends ay {

    List<Fragment> fragments = new ArrayList<Fragment>();

    public FragmentListAdapter(an fm, List<Fragment> fragments) {
        super(fm);
        // Replaces the empty default list, so the caller's list is the one used.
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        // Returns the fragment at that page index.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
