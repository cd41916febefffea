package listener;

import java.util.ArrayList;

/**
 * Receives the chosen flags of TaskTypeSelectedPop, one per task type in the order shown.
 */
public interface OnIdsSelectedListener {
    void onIdsSelected(ArrayList<Boolean> selectedFlags);
}
