/*
 * Receives selection callbacks from an XPopup select list and only logs the chosen position; the
 * name is ignored.
 */
package com.brivania.help_cat.controler;

import android.content.Context;
import android.util.Log;

import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * 筛选控制器
 */
public class SelectController extends BaseController implements OnSelectListener {

    public SelectController(Context context) {
        super(context);
        this.context2 = context;
    }

    private Context context2;

    @Override
    public void onSelect(int position, String name) {
        Log.i(logTag, "onSelect: " + position);
    }


}
