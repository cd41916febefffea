package com.brivania.help_cat.adpater;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.t_2;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends t_2 {
	private List<Fragment> fragments = new ArrayList<>();

	public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		// The list is kept as given, not copied; its size is what e() returns.
		this.fragments = fragments;
	}

	@Override
	public int e() {
		return fragments.size();
	}

	@Override
	public Fragment v(int position) {
		return fragments.get(position);
	}

	@Override
	public void b(@NonNull ViewGroup container, int position, @NonNull Object object) {
		// does not call super, so pages are not destroyed
	}


}
