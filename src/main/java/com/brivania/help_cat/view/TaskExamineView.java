/*
 * Receives task-review results: reviewer avatar and name, task history, pending-review data,
 * per-review outcomes, counts, an enabled flag, tips and toasts. Chat routing ends in one of three
 * calls: opening a group chat by IM group id, opening a customer chat, or reporting that no chat
 * was found. An uploaded image is reported by both its URL and its key.
 */
package com.brivania.help_cat.view;

import com.brivania.help_cat.base.ContextHolder;
import com.brivania.help_cat.model.json.TaskUserRecDataListBeen;
import com.brivania.help_cat.model.json.examine.NeedExaminesDataBeen;
import com.brivania.help_cat.model.json.im_msg_ingo.ImMsgDataBeen;

import java.util.List;

public interface TaskExamineView extends ContextHolder {

    void showExamineInfo(String imgUrl, String username);

    void hideExamineLoading();

    void showTaskHistory(List<TaskUserRecDataListBeen> data);

    void showExamineError(String tip);

    void onExamineTasksResult(NeedExaminesDataBeen data);

    void clearExamines();

    void setExamineCount(int count);

    void setExamineEnabled(boolean clickable);


    /**
     * Takes the same data type as onExamineTasksResult, and the implementer decides how the two
     * differ.
     */
    void onTaskDetailResult(NeedExaminesDataBeen data);

    void onExamineResult(String tip, boolean success);

    void onCreateImMsgResult(boolean success, ImMsgDataBeen imMsgDataBeen);

    void showToastView(String msg);

    void showExamineTip(String tip);

    /**
     * The refresh type is a bare int, and this interface declares no named values for it.
     */
    void setRefreshType(int type);

    void onTaskHistoryResult(boolean success);

    void onBridgeResult();

    void onImageUploaded(String imgUrl, String imgKey);

    void onNoChatFound();

    void openGroupChat(String imGroupId);

    void openCustomerChat(String customerId);

}
