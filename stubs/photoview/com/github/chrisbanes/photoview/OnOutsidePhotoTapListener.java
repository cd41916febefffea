// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview, served by no registry in 2.x): a tap beside the picture.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
