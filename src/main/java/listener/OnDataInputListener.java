package listener;

/**
 * Confirms a copy-data step of TypeFourPop.
 */
public interface OnDataInputListener {
    void onDataInput(String des, String data);
}
