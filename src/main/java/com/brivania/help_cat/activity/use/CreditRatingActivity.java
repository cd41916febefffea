/*
 * Shows my credit level and score, and a horizontal ladder of levels built from the server's level
 * list. Each ladder item is marked by comparing its level with mine. Tapping the record link opens
 * RatingRecordDetailActivity.
 */
package com.brivania.help_cat.activity.use;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.brivania.help_cat.adpater.CreditRatingNumAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.json.CreditIndexBeen;
import com.brivania.help_cat.model.json.CreditRatingListNumBeen;
import com.brivania.help_cat.presenter.CreditPresenter;
import com.brivania.help_cat.utils.PhoneUtils;
import com.brivania.help_cat.view.CreditIndexView;
import com.hzbangbang.hzb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 信用等级: my credit level and score, the level ladder, and a link to the score record.
 */
public class CreditRatingActivity extends BaseBackActivity<CreditIndexView, CreditPresenter> implements CreditIndexView {
    private TextView tvCreditLevel, tvCreditScore;
    private CreditRatingNumAdapter adapter;

    @Override
    protected CreditPresenter createPresenter() {
        return new CreditPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_rating;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("信用等级");
        tvCreditLevel = findViewById(R.id.tvCreditLevel);
        tvCreditScore = findViewById(R.id.tvCreditScore);
        // The adapter is given 40dp converted to pixels for this screen's density.
        adapter = new CreditRatingNumAdapter(PhoneUtils.dp2px(this, 40f));
        RecyclerView rv = findViewById(R.id.rvCreditRating);
        // A horizontal list lays the levels out left to right as a ladder.
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv.setAdapter(adapter);
        findViewById(R.id.tvCreditRecord).setOnClickListener(v -> ActivityUtils.startActivity(RatingRecordDetailActivity.class));
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadCreditIndex(this);
    }

    @Override
    public void showCreditIndex(CreditIndexBeen been) {
        tvCreditLevel.setText("V" + been.getCreditLevel());
        tvCreditScore.setText("信誉积分:" + been.getScore());
        List<CreditRatingListNumBeen> levels = new ArrayList<>();
        // A missing level list gives an empty ladder.
        if (been.getLevels() != null) {
            for (CreditIndexBeen.CreditLevelBeen level : been.getLevels()) {
                CreditRatingListNumBeen item = new CreditRatingListNumBeen();
                item.setRatingStr("V" + level.getLevel());
                // Every level up to mine is marked: at level 3, V1 to V3 are marked and higher
                // levels are not.
                item.setChoice(level.getLevel() <= been.getCreditLevel());
                // Every item gets my level minus one, so level 3 gives 2.
                item.setCurrentRating(been.getCreditLevel() - 1);
                levels.add(item);
            }
        }
        adapter.setNewData(levels);
    }

    @Override
    public void showCreditError(String msg) {
        showToast(msg);
    }
}
