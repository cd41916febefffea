package listener;

/**
 * Lets a hall tab ask the hall to reload its head task cards.
 */
public interface BannerRefreshListener {
    void refreshDaTingTaskBanner();
}
