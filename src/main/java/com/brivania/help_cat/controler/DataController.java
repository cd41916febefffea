/*
 * Reads the cached types JSON from the "newxzk" preferences store and hands it to a registered
 * TaskTypesListener.
 */
package com.brivania.help_cat.controler;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;

import listener.TaskTypesListener;

/**
 * @ClassName DataController
 * @Description 提供 frg 使用的类型数据
 */
public class DataController extends BaseController {
    public DataController(Context context) {
        super(context);
    }
    /**
     * Missing data is delivered as an empty string, and nothing is delivered unless setCallback
     * ran first.
     */
    public void loadData() {
        String jsonData = SPUtils.getInstance("newxzk").getString("Types", "");
        Log.e(logTag, "getData: " + jsonData);
        if (callback != null) callback.onTypesLoaded(jsonData);
    }

    private TaskTypesListener callback;

    public void setCallback(TaskTypesListener callback) {
        this.callback = callback;
    }
}
