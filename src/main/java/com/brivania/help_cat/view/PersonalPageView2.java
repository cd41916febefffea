/*
 * Callbacks for a personal page: its loaded data, or a failure that carries no details.
 */
package com.brivania.help_cat.view;

import com.brivania.help_cat.base.ContextHolder;
import com.brivania.help_cat.model.been.PersonalPageBeen;

/**
 * Describe:我发布的任务列表view（关联任务）
 */
public interface PersonalPageView2 extends ContextHolder {
    void showPersonalPage(PersonalPageBeen data);

    void showLoadFailed();
}
