/*
 * Hands the header's Banner, ViewFlipper and message red-dot ImageView to an implementer.
 */
package com.brivania.help_cat.view;

import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.youth.banner.Banner;

public interface HomeHeaderView {
    void setBannerAndViewFlipper(Banner banner, ViewFlipper viewFlipper);

    void setMessageRedBot(ImageView imageView);
}
