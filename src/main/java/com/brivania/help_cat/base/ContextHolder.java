package com.brivania.help_cat.base;

import android.content.Context;

/**
 * Every view interface extends this; presenters reach the screen's context through it.
 */
public interface ContextHolder {
    Context getContext();
}
