package listener;

import com.brivania.help_cat.model.bus.RelateTaskChoiceBus;

/**
 * The related-task step of TypeFourPop: confirming it, and asking for the list to choose from.
 */
public interface OnTaskChoiceListener {
    /**
     * TypeFourPop passes the step description first and the chosen task's id second.
     */
    void onTaskChoice(String id, String name, RelateTaskChoiceBus bus);

    void onRelatedTaskClick();
}
