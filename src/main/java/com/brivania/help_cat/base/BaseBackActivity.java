/*
 * Gives activities a shared title bar. ButterKnife fills the five title-bar view fields, and
 * initViews() wires the back icon to finish(). Subclasses then call the setters to set the title,
 * replace the back action, or show and wire the right-hand icon and the two text items.
 */
package com.brivania.help_cat.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hzbangbang.hzb.R;

/**
 * ================================================
 * 父级的Activity
 * 用于统一处理TitleBar
 * <p>
 * ================================================
 */
public abstract class BaseBackActivity<V, T extends BasePresenter<V>> extends ImMvpActivity<V, T> {
    /**
     * These fields are filled by BaseBackActivity_ViewBinding, so each one is null until binding
     * runs and null again after unbind().
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRightTwo)
    TextView tvRightTwo;

    /**
     * 设置默认的返回
     */
    protected void setDefaultBackListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBackActivity.this.finish();
            }
        });
    }

    /**
     * setOnClickListener replaces the current listener, so calling this after initViews()
     * overrides the default finish() action.
     */
    protected void setBackListener(View.OnClickListener clickListener) {
        ivBack.setOnClickListener(clickListener);
    }

    protected void setRightTextColor(int color) {
        if (tvRight == null) return;
        // The argument is a color resource id that is resolved through getResources(), not a
        // packed ARGB value.
        tvRight.setTextColor(getResources().getColor(color));
    }

    /**
     * 下一个按钮
     *
     * @param nextRes      右上角的图标id
     * @param rightClickLn 点击监听
     */
    protected void setNextButton(int nextRes, View.OnClickListener rightClickLn) {
        // The icon becomes visible only from here on; until then its visibility is whatever the
        // layout gives it.
        ivNext.setImageResource(nextRes);
        ivNext.setVisibility(View.VISIBLE);
        ivNext.setOnClickListener(rightClickLn);
    }

    protected void setRightText(String text) {
        if (tvRight == null) return;
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
    }

    protected void setRightTwoText(String text) {
        if (tvRightTwo == null) return;
        tvRightTwo.setText(text);
        tvRightTwo.setVisibility(View.VISIBLE);
    }

    protected void setTitleText(String text) {
        tvTitle.setText(text);
    }

    protected void setRightTextSize(float textSize) {
        if (tvRight == null) return;
        tvRight.setTextSize(textSize);
    }

    protected void setRightClickListener(View.OnClickListener clickListener) {
        tvRight.setOnClickListener(clickListener);
    }

    protected void setRightTwoClickListener(View.OnClickListener clickListener) {
        tvRightTwo.setOnClickListener(clickListener);
    }

    /**
     * super.initViews() runs first and the default back action is set after it, so a subclass that
     * calls super and then setBackListener keeps its own listener.
     */
    @Override
    public void initViews() {
        super.initViews();
        setDefaultBackListener();
    }
}
