/*
 * Serves a fixed list of fragments to a pager, with a title per page; both lists are kept as
 * passed. The page count comes from fragments, and getPageTitle reads titles at the same index, so
 * titles needs at least as many entries.
 */
package com.brivania.help_cat.adpater;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitledFragmentAdapter extends FragmentPagerAdapter {
	private List<String> titles = new ArrayList<>();
	private List<Fragment> fragments = new ArrayList<>();
	public TitledFragmentAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
		super(fm);
		this.titles = titles;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	@Nullable
	public CharSequence getPageTitle(int position) {
		// The index lines up with fragments; a shorter titles list throws
		// IndexOutOfBoundsException here.
		return titles.get(position);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		// does not call super, so pages are not destroyed
	}

}
