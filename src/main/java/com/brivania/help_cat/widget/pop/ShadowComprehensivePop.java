/*
 * Shows a drop-down popup with a partial shadow that lets the user pick one of four sort options
 * in a four-column grid, and reports the choice through ComprehensiveTypeInt. initData turns the
 * parallel arrays comName and comInt into the shared comprehensiveBeens list, preselecting the
 * entry whose code equals sortType unless comprehensiveFlag is set. Tapping an item moves the
 * single selection and stores its code in typeInt. The confirm button reports typeInt with the
 * flag, the reset button reports -1 with true, and every dismissal also calls
 * onComprehensiveDismiss.
 */
package com.brivania.help_cat.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.brivania.help_cat.model.been.ComprehensiveBeen;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务界面的综合筛选
 */
public class ShadowComprehensivePop extends PartShadowPopupView {
    private MyAdapter adapter;
    private ComprehensiveTypeInt comprehensiveTypeInt;
    /**
     * Built once in the constructor and later edited in place by the click handlers, so selection
     * state persists while this popup instance is reused.
     */
    private List<ComprehensiveBeen> comprehensiveBeens = new ArrayList<>();
    /**
     * comName and comInt are read by the same index in initData, so they must stay the same length
     * and order.
     */
    private String[] comName = new String[]{"综合", "最新", "价格", "审核快"};
    private int[] comInt = new int[]{-1, 1, 2, 3};
    private final Context mContext;
    /**
     * Starts at -1, the code of the first option, so confirming without any selection reports -1.
     */
    private int typeInt = -1;
    private TextView tvReSetType, tvSureType;
    /**
     * Stays 0 with the one-argument constructor, and 0 matches no entry in comInt, so nothing is
     * preselected.
     */
    private int sortType;
    private boolean comprehensiveFlag;

    public ShadowComprehensivePop(@NonNull Context context) {
        super(context);
        mContext = context;
        initData();
    }

    public ShadowComprehensivePop(@NonNull Context context,
                                  int sortType, boolean comprehensiveFlag) {
        super(context);
        mContext = context;
        this.sortType = sortType;
        this.comprehensiveFlag = comprehensiveFlag;
        initData();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_comprehensive;
    }

    private void initData() {
        for (int i = 0; i < comInt.length; i++) {
            ComprehensiveBeen comprehensiveBeen = new ComprehensiveBeen();
            comprehensiveBeen.setComprehensiveInt(comInt[i]);
            comprehensiveBeen.setComprehensiveName(comName[i]);
            // With sortType 2 and comprehensiveFlag false, index 2 is marked chosen and typeInt
            // becomes 2; with the flag true, nothing is marked and typeInt stays -1.
            if (sortType == comInt[i] && !comprehensiveFlag) {
                comprehensiveBeen.setChoice(true);
                typeInt = comInt[i];
            }
            comprehensiveBeens.add(comprehensiveBeen);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        // Four columns fit the four options on one row.
        rv.setLayoutManager(new GridLayoutManager(mContext, 4));
        rv.setAdapter(adapter = new MyAdapter());
        adapter.setNewData(comprehensiveBeens);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every entry first keeps at most one option chosen.
                for (ComprehensiveBeen comprehensiveBeen : comprehensiveBeens) {
                    comprehensiveBeen.setChoice(false);
                }
                ComprehensiveBeen comprehensiveBeen = comprehensiveBeens.get(position);
                comprehensiveBeen.setChoice(true);
                typeInt = comprehensiveBeen.getComprehensiveInt();
                // Picking a concrete option clears the flag, so confirm reports that option rather
                // than the comprehensive state.
                comprehensiveFlag = false;
                // The handler changes the list items directly, so the grid must be fully redrawn
                // to show the new selection.
                adapter.notifyDataSetChanged();
            }
        });
        tvReSetType = (TextView) findViewById(R.id.tvReSetType);
        tvSureType = (TextView) findViewById(R.id.tvSureType);
        tvReSetType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                for (ComprehensiveBeen comprehensiveBeen : comprehensiveBeens) {
                    comprehensiveBeen.setChoice(false);
                }
                // The reset report is fixed at -1 with true, whatever was chosen before.
                if (comprehensiveTypeInt != null) {
                    comprehensiveTypeInt.onComprehensiveTypeInt(-1, true);
                }
            }
        });
        tvSureType.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (comprehensiveTypeInt != null) {
                    comprehensiveTypeInt.onComprehensiveTypeInt(typeInt, comprehensiveFlag);
                }
            }
        });
    }


    /**
     * Runs on every dismissal, including those started by reset and confirm, so the listener also
     * receives onComprehensiveDismiss after those choices.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (comprehensiveTypeInt != null) {
            comprehensiveTypeInt.onComprehensiveDismiss();
        }
    }

    public void setComprehensiveTypeInt(ComprehensiveTypeInt comprehensiveTypeInt) {
        this.comprehensiveTypeInt = comprehensiveTypeInt;
    }

    public interface ComprehensiveTypeInt {
        void onComprehensiveTypeInt(int typeInt, boolean comprehensiveFlag);

        void onComprehensiveDismiss();
    }

    private class MyAdapter extends BaseQuickAdapter<ComprehensiveBeen, BaseViewHolder> {
        public MyAdapter() {
            super(R.layout.item_task_text);
        }

        @Override
        protected void convert(BaseViewHolder helper, ComprehensiveBeen item) {
            TextView tvState = (TextView) helper.getView(R.id.tv_text);
            // The chosen entry gets the selected state and white text; every other entry gets the
            // unselected state and dark text.
            if (item.isChoice()) {
                tvState.setSelected(true);
                helper.setTextColor(R.id.tv_text, ContextCompat.getColor(mContext, R.color.white));
            } else {
                tvState.setSelected(false);
                helper.setTextColor(R.id.tv_text, ContextCompat.getColor(mContext, R.color.color_text_333333));
            }
            helper.setText(R.id.tv_text, item.getComprehensiveName());
        }
    }

}
