// Stand-in for youth banner 1.4 (com.youth.banner, served by no registry in 1.x): a pager of pictures
// loaded by its ImageLoader that turns to the next page every delay time, round and round, while it is
// in a window.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one ViewPager page per picture with no indicator, unlike youth banner, which shows a
 * circle indicator by default; turnPage, armed by start() and again on attach, moves one page
 * every delay time.
 */
public class Banner extends FrameLayout {
    private final ViewPager viewPager;
    private final List<Object> images = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageLoader imageLoader;
    private int delayTime = 2000;
    private boolean started;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // Wraps from the last page back to page 0 across the pager, and touches don't
                // pause it, unlike the library, which loops through padding pages and stops
                // autoplay while touched.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % images.size());
            }
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) images.addAll(imageUrls);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner start() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = imageLoader.createImageView(getContext());
                imageLoader.displayImage(getContext(), images.get(position), imageView);
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        started = true;
        handler.removeCallbacks(turnPage);
        if (isAttachedToWindow()) handler.postDelayed(turnPage, delayTime);
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            handler.removeCallbacks(turnPage);
            handler.postDelayed(turnPage, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
