/*
 * Lets an implementing screen receive a badge count, the job-apply result event, or an error
 * message.
 */
package com.brivania.help_cat.view;

import com.brivania.help_cat.base.ContextHolder;
import com.brivania.help_cat.model.bus.ApplyJobResultEvent;

public interface ApplyJobView extends ContextHolder {

    void setBadgeCount(int count);

    void applyResult(ApplyJobResultEvent data);

    void showError(String message);
}
