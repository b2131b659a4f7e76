/*
 * Pager adapter that serves fragments from a list the caller supplies, relying on
 * FragmentPagerAdapter to manage fragment lifecycles.
 */
package com.brisania.fish.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a list of fragment
 */
public class FragmentListPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	/**
	 * The constructor replaces this empty list with its argument. The caller's list is stored, not
	 * copied, so later changes to it show up in getCount and getItem.
	 */
	List<Fragment> fragments = new ArrayList<Fragment>();

	public FragmentListPagerAdapter(FragmentManager fm,
			List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
