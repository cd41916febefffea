/*
 * Receives a toast message and a success flag for the feedback result.
 */
package com.brivania.help_cat.view;

import com.brivania.help_cat.base.ContextHolder;

/**
 * Describe:意见反馈界面
 */
public interface FeedbackView extends ContextHolder {

    void showToastMsg(String msg);

    void showFeedbackResult(boolean isSuccess);


}
