package listener;

/**
 * Confirms a link step of TypeFourPop (open a URL or download an app).
 */
public interface OnUrlInputListener {
    void onUrlInput(String url, String des);
}
