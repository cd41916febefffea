package com.brivania.help_cat.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.brivania.help_cat.utils.DialogUtils;
import com.calleno.im_lib.call.Call;
import com.calleno.im_lib.call.Callback;
import com.calleno.im_lib.client.IMClientStar;
import com.calleno.im_lib.entity.base.Response;
import com.calleno.im_lib.util.MessageBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the MVP screens: onCreate sets the layout, binds ButterKnife, attaches the presenter,
 * then calls initViews and initData. The activity is registered with the default EventBus from
 * onCreate to onDestroy.
 */
public abstract class ImMvpActivity<V, T extends BasePresenter<V>> extends AppCompatActivity implements ContextHolder {
    protected T presenter;
    protected T mPresenter;
    protected Context context;
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        onPreCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        registerEventBus();
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();
        mPresenter = presenter;
        presenter.attachView((V) this);
        initViews();
        initData();
    }

    protected abstract T createPresenter();

    protected abstract int getLayoutId();

    /**
     * Runs before super.onCreate. Marked as a subscriber, like BaseFragment.onCreate, so that every
     * screen can be registered with EventBus.
     */
    @Subscribe
    public void onPreCreate(@Nullable Bundle savedInstanceState) {
    }

    public void initViews() {
    }

    public void initData() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showTip(String tip) {
        DialogUtils.showTimedPopup(this, tip);
    }

    public void showError(int errorCode) {
        // Same rule as BaseFragment: a code starting with 4 or 5 is a network error.
        String error = errorCode + "";
        if (error.startsWith("4") || error.startsWith("5")) {//网络异常
            DialogUtils.showPopup(this, "网络异常");
        } else {
            DialogUtils.showPopup(this, "其他错误");
        }
    }

    /**
     * colorRes is a color resource id; this may run before super.onCreate.
     */
    public void setStatusBarColor2(int colorRes) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * Tells the IM server that this user goes offline; nothing is sent while logged out or not
     * connected.
     */
    public void sendOffLineMessage() {
        String uid = SPUtils.getInstance("newxzk").getString("UserID");
        if (TextUtils.isEmpty(uid) || !IMClientStar.getInstance().isConnect()) return;
        String token = SPUtils.getInstance("newxzk").getString("token");
        IMClientStar.getInstance().sendMsg(MessageBuilder.createRequest(MessageBuilder.createOffLineMessage(uid, token)), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) unbinder.unbind();
        if (presenter != null) presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
