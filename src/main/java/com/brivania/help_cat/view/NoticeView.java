package com.brivania.help_cat.view;

import com.brivania.help_cat.base.ContextHolder;

/**
 * Describe:公告view
 */
public interface NoticeView extends ContextHolder {
}
