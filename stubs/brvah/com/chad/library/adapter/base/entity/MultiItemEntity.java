// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base, served by no registry
// in 2.x): an item that names the view type BaseMultiItemQuickAdapter shows it with.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
