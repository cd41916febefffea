/*
 * Declares a single private Android Context field and nothing else.
 */
package com.brivania.help_cat.utils.entity;

import android.content.Context;

public class ContextHolder {
    private Context context;
}
