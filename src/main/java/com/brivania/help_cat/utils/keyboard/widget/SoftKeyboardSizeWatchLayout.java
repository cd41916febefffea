/*
 * A RelativeLayout that works out the soft keyboard's height from the window's visible frame on
 * every global layout pass and notifies registered listeners when that height changes. The first
 * pass records the screen height and the starting keyboard height. Each later pass compares the
 * new height with the previous one. On a change it calls onKeyboardShown with any positive height,
 * or onKeyboardHidden otherwise, and updates the showing flag.
 */
package com.brivania.help_cat.utils.keyboard.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyboardSizeWatchLayout extends RelativeLayout {
    /**
     * The value -1 marks that no layout pass has run yet, so the first pass only records a
     * baseline and fires no callbacks.
     */
    private int previousKeyboardHeight = -1;
    private int keyboardHeight = -1;
    protected int screenHeight = 0;
    protected boolean keyboardShowing = false;
    private List<KeyboardListener> listeners;

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardheight);

        void onKeyboardHidden();
    }

    private Context context;


    public SoftKeyboardSizeWatchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The context must be an Activity, because the listener casts it to reach the window's
        // decor view.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前界面可视部分
                Rect r = new Rect();
                ((Activity) SoftKeyboardSizeWatchLayout.this.context).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                if (screenHeight == 0) {
                    screenHeight = r.bottom;
                }
                // The height is the screen bottom minus the visible bottom: a screen of 2000 with
                // a visible bottom of 1200 gives 800, and a fully visible window gives 0.
                keyboardHeight = SoftKeyboardSizeWatchLayout.this.screenHeight - r.bottom;
                if (previousKeyboardHeight != -1) {
                    if (keyboardHeight != previousKeyboardHeight) {
                        if (keyboardHeight > 0) {
                            keyboardShowing = true;
                            if (listeners != null) {
                                for (KeyboardListener listener : listeners) {
                                    listener.onKeyboardShown(keyboardHeight);
                                }
                            }
                        } else {
                            keyboardShowing = false;
                            if (listeners != null) {
                                for (KeyboardListener listener : listeners) {
                                    listener.onKeyboardHidden();
                                }
                            }
                        }
                    }
                }
                previousKeyboardHeight = keyboardHeight;
            }
        });
    }

    public void addListener(KeyboardListener keyboardListener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(keyboardListener);
    }

    public boolean isKeyboardShowing() {
        return keyboardShowing;
    }

}
