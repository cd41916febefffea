/*
 * Connects a SegmentTabLayout and a TypesCallback. notifyTypes pushes the cached "Types" JSON from
 * the "newxzk" preferences to the callback, and bindTabLayout records the last selected tab index.
 */
package com.brivania.help_cat.controler;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import listener.TypesCallback;

/**
 * Tab 控制类
 */
public class TabController extends BaseController{


    public TabController(Context context) {
        super(context);
    }

    /**
     * The activity argument is unused. Without a callback the read still happens but nothing is
     * delivered, and missing data arrives as an empty string.
     */
    public void notifyTypes(FragmentActivity mActivity) {
        String jsonData = SPUtils.getInstance("newxzk").getString("Types", "");
        if (callback!=null) callback.onTypesLoaded(jsonData);
    }
    private TypesCallback callback;
    public void setCallback(TypesCallback callback) {
        this.callback = callback;
    }
    /**
     * Updated only by onTabSelect; it starts at 0, and reselecting the current tab leaves it
     * unchanged.
     */
    private int selectedIndex;

    /**
     * tab 绑定监听 点击事件，根据 点击的下标 知道是哪一个数据
     */
    public void bindTabLayout(SegmentTabLayout tabLayout) {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectedIndex = position;
                Log.e(logTag, "onTabSelect: "+selectedIndex );
            }
            @Override
            public void onTabReselect(int position) {

            }
        });
    }
}
