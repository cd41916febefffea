/*
 * Holds the shared log tag and the Context that every controller subclass receives through its
 * constructor.
 */
package com.brivania.help_cat.controler;

import android.content.Context;

/**
 * @ClassName BaseController
 * @Description 总-父类
 */
class BaseController{
    public static String logTag = "Controller ------------>";
    /** context ,全局*/
    public Context context;

    public BaseController(Context context) {
        this.context = context;
    }

}
