/*
 * Gives ViewPager2 its pages from a list the caller builds.
 */
package com.brivania.help_cat.adpater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 pages over a given list of fragments, kept as given.
 */
public class FragmentListAdapter2 extends FragmentStateAdapter {
	private final List<Fragment> fragments;

	public FragmentListAdapter2(FragmentManager fm, List<Fragment> fragments, Lifecycle lifecycle) {
		super(fm, lifecycle);
		// The caller's list is stored without a copy, so later changes to it show up in
		// getItemCount.
		this.fragments = fragments;
	}

	@NonNull
	@Override
	public Fragment createFragment(int position) {
		// Returns the stored instance instead of creating a new fragment.
		return fragments.get(position);
	}

	@Override
	public int getItemCount() {
		return fragments.size();
	}
}
