/*
 * Receives task-result display updates: an integer progress, a countdown title string, tip,
 * success and load-error texts, and hide-loading.
 */
package com.brivania.help_cat.view;

import com.brivania.help_cat.base.ContextHolder;

public interface TaskResultView extends ContextHolder {

    void setProgress(int i);

    void showTitle(String countDownTime);

    void showTip(String tip);

    void hideLoading();

    void showSuccess(String tip);

    void showLoadError(String tip);
}
