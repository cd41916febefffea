/*
 * A base fragment that stays registered with the default EventBus from onCreate to onDestroy and
 * caches screen metrics in onCreate. It also shows error popups and toasts. Using three flags, it
 * turns pause/resume and hide/show callbacks into paired onUserVisible()/onUserInvisible() hooks
 * for subclasses.
 */
package com.brivania.help_cat.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivania.help_cat.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseFragment extends Fragment {
    //是否执行onhide键，用于禁止出现onrsume两次
    protected boolean isRuningHiddenChanged = false;
    /**
     * isUserVisible records whether the last hook fired was onUserVisible. isHttpRequestData is
     * set on a resume that fires the hook and cleared on pause, so a second onResume with no
     * onPause in between does not fire it again.
     */
    protected boolean isUserVisible = false;
    protected boolean isHttpRequestData = false;

    protected int mWidth;
    protected int mHeight;
    protected int mAvatarSize;
    protected float mDensity;
    protected float mRatio;
    protected int mDensityDpi;

    @Override
    @Subscribe
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, hence the check; onDestroy()
        // undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDensity = dm.density;
        mDensityDpi = dm.densityDpi;
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
        // 以720x1280为基准
        mRatio = Math.min(mWidth / 720f, mHeight / 1280f);
        // This is 50dp converted to pixels and truncated; at density 3 it is 150.
        mAvatarSize = (int)(mDensity * 50);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void showError(int errorCode) {
        if (getContext() == null) return;

        Log.i("TAG", "showError:   errorCode :------------>" + errorCode);

        // The code classifies by the first decimal digit: 404 and 500 give the network popup,
        // while 200 or -1 give the generic one.
        String error = errorCode + "";
        if (error.startsWith("4") || error.startsWith("5")) {//网络异常
            DialogUtils.showPopup(getContext(), "网络异常");
        } else {
            DialogUtils.showPopup(getContext(), "其他错误");
        }
    }

    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        if (getContext() == null) return;
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hide sets this flag, and so does the first resume. Showing again clears it, so the
        // next onResume can take the first branch again.
        isRuningHiddenChanged = hidden;
        if (hidden) {
            if (isUserVisible) {
                isUserVisible = false;
                onUserInvisible();
            }
        } else {
            onUserVisible();
            isUserVisible = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isUserVisible) {
            isUserVisible = false;
            isHttpRequestData = false;
            onUserInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume sets all three flags and fires onUserVisible. After onPause clears
        // isUserVisible and isHttpRequestData, the next resume takes the else branch, because
        // isRuningHiddenChanged is still true.
        if (!isRuningHiddenChanged && !isHttpRequestData) {
            isRuningHiddenChanged = true;
            isUserVisible = true;
            isHttpRequestData = true;
            onUserVisible();
        } else if (!isUserVisible && !isHttpRequestData) {
            isHttpRequestData = true;
            isUserVisible = true;
            onUserVisible();
        }
    }

    public void onUserInvisible() {}

    public void onUserVisible() {}
}
