package listener;

/**
 * Confirms a picture step of TypeFourPop; the picture itself arrives through setTaskImg.
 */
public interface OnDescConfirmListener {
    void onDescConfirm(String des);
}
