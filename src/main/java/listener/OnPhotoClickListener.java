package listener;

/**
 * Asks the owner of TypeFourPop to pick a picture.
 */
public interface OnPhotoClickListener {
    void onPhotoClick();
}
