package listener;

/**
 * Confirms a collect-information step of TypeFourPop.
 */
public interface OnCollectionInfoListener {
    void onCollectionInfo(String info);
}
