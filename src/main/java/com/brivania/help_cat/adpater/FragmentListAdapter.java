package com.brivania.help_cat.adpater;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentStatePagerAdapter {
	private List<Fragment> fragments = new ArrayList<>();

	public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		// The list is kept as given, not copied; its size is what getCount() returns.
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
