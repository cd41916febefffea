// Stand-in for XPopup 1.8.x (com.lxj.xpopup, served by no registry): a popup laid over the activity's
// window. show() adds it to the decor view and, once show() has returned (posted to the window, so that
// data set right after show() is read), inflates getImplLayoutId() into its content the first time and
// runs onCreate(), then onShow(); dismiss() removes it and runs onDismiss(). A touch outside the
// content and the back key dismiss it as its PopupInfo allows.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScaleAlphaAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x7F000000;
    public PopupInfo popupInfo;
    private FrameLayout popupContentView;
    private boolean created;
    private OnBackPressedCallback backCallback;

    public BasePopupView(@NonNull Context context) {
        super(context);
    }

    /** The layout shown as the popup's content; 0 when a popup builds its content in onCreate. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, when the popup is first shown and its content exists. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** An animator of the popup's own; null takes the one PopupInfo or the kind of popup names. */
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    public View getPopupContentView() {
        return popupContentView;
    }

    /** Makes the content the first time; each show calls it. */
    public void init() {
        if (created) return;
        created = true;
        popupContentView = new FrameLayout(getContext());
        addView(popupContentView, contentParams());
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), popupContentView, true);
        }
        onCreate();
    }

    public BasePopupView show() {
        if (getParent() != null) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        final Activity activity = activityOf(getContext());
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, overlayParams(decor));
        decor.post(new Runnable() {
            @Override
            public void run() {
                if (getParent() != null) build(activity, decor);
            }
        });
        return this;
    }

    private void build(Activity activity, ViewGroup decor) {
        init();
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        place(decor);
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.isDismissOnBackPressed) dismiss();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (popupInfo.isRequestFocus) {
            setFocusableInTouchMode(true);
            requestFocus();
        }
        if (popupInfo.autoFocusEditText) {
            EditText editText = firstEditText(popupContentView);
            if (editText != null) editText.requestFocus();
        }
        final PopupAnimator animator = animator();
        if (animator != null) {
            popupContentView.post(new Runnable() {
                @Override
                public void run() {
                    animator.initAnimator();
                    animator.animateShow();
                }
            });
        }
        onShow();
    }

    public void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) return;
        parent.removeView(this);
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        onDismiss();
    }

    public boolean isShow() {
        return getParent() != null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && popupInfo != null) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo != null && popupInfo.isDismissOnTouchOutside) {
            Rect content = new Rect();
            popupContentView.getHitRect(content);
            if (!content.contains((int) event.getX(), (int) event.getY())) dismiss();
        }
        return true;
    }

    /** Where the overlay lies in the decor view: all of it unless a kind of popup says otherwise. */
    protected FrameLayout.LayoutParams overlayParams(ViewGroup decor) {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Where the content lies in the overlay. */
    protected FrameLayout.LayoutParams contentParams() {
        return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Lets a kind of popup place its content once it is in the window. */
    protected void place(ViewGroup decor) {
    }

    protected PopupAnimation defaultAnimation() {
        return PopupAnimation.ScaleAlphaFromCenter;
    }

    private PopupAnimator animator() {
        PopupAnimator own = getPopupAnimator();
        if (own != null) return own;
        PopupAnimation animation = popupInfo.popupAnimation != null ? popupInfo.popupAnimation : defaultAnimation();
        switch (animation) {
            case ScaleAlphaFromCenter:
                return new ScaleAlphaAnimator(popupContentView, animation);
            case TranslateFromTop:
            case TranslateFromBottom:
                return new TranslateAnimator(popupContentView, animation);
            default:
                return null;
        }
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("a popup needs an Activity context");
    }
}
