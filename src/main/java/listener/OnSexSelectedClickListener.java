package listener;

/**
 * SexSelectedPop's listener: gets the label chosen, 男 or 女.
 */
public interface OnSexSelectedClickListener {
    void onSexSelected(String sex);
}
