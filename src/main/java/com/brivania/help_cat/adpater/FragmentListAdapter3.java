package com.brivania.help_cat.adpater;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * FragmentListAdapter's pages for the pagers whose views take a FragmentPagerAdapter
 * (SendFileView): the list is kept as given and pages are not destroyed, so a tab keeps its
 * selection.
 */
public class FragmentListAdapter3 extends FragmentPagerAdapter {
	private final List<Fragment> fragments;

	public FragmentListAdapter3(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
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
