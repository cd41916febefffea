package com.brivania.help_cat.view;

import com.brivania.help_cat.base.ContextHolder;

/**
 * Describe:空白view
 */
public interface BlankView extends ContextHolder {
}
