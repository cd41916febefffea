/*
 * Collects a star grade and a comment and hands both to a Kotlin (Int, String) -> Unit function,
 * so Kotlin callers can pass a lambda. Sure checks the grade, closes the popup and then calls the
 * listener, while cancel only closes the popup.
 */
package com.brivania.help_cat.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

import com.hzbangbang.hzb.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.brivania.help_cat.utils.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Evaluation of a finished task: a grade of 1 to 5 stars and a comment, handed to the listener set
 * with getEvaluateNumAndContent; a grade is required.
 */
public class EvaluatePop extends CenterPopupView {
    /**
     * Null until getEvaluateNumAndContent is called; with none set, sure still closes the popup.
     */
    private Function2<Integer, String, Unit> evaluateListener;

    public EvaluatePop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_evaluate;
    }

    public void getEvaluateNumAndContent(Function2<Integer, String, Unit> evaluateListener) {
        this.evaluateListener = evaluateListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RatingBar ratingGrade = findViewById(R.id.ratingGrade);
        EditText edEvaluate = findViewById(R.id.edEvaluate);
        findViewById(R.id.tvCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tvSure).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast drops half stars: 2.5 gives 2, and 0.5 gives 0, which is rejected.
                int grade = (int) ratingGrade.getRating();
                if (grade < 1) {
                    ToastUtils.ToastHelper.show(getContext(), "请选择评分");
                    return;
                }
                // A grade below 1 has already returned, leaving the popup open for another try;
                // otherwise it closes before the listener runs.
                dismiss();
                if (evaluateListener != null) {
                    // The comment is trimmed and may be empty, since only the grade is checked.
                    evaluateListener.invoke(grade, edEvaluate.getText().toString().trim());
                }
            }
        });
    }
}
