/*
 * Adds nothing to BaseController beyond passing the context to its constructor.
 */
package com.brivania.help_cat.controler;

import android.content.Context;

public class DefaultController extends BaseController {

    public DefaultController(Context context) {
        super(context);
    }
}
