/*
 * Creates a HomeAdapter for a SearchActivity on each invocation and attaches click listeners that
 * hold both the adapter and this provider.
 */
package com.brivania.help_cat.activity

import com.brivania.help_cat.adpater.HomeAdapter

class HomeAdapterProvider(val activity: SearchActivity) : () -> HomeAdapter {
    override fun invoke(): HomeAdapter {
        val adapter = HomeAdapter(SearchActivity.getAdapterContext(activity))
        adapter.setOnItemClickListener(HomeItemClickListener(adapter,this))
        // The provider gives the listener access to the activity when a click happens.
        adapter.setOnItemChildClickListener(SignupChildClickListener(adapter,this))
        return adapter
    }
}
