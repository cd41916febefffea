// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview, served by no registry in 2.x): a tap on the picture.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are where the tap fell, as fractions of the picture's width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
