/*
 * Paged list of credit score changes, 20 per page, in the same list layout as the clock-in record.
 * initData loads page 1. Refresh resets pageNum to 1 and reloads; load-more requests the next page
 * while fewer rows are shown than the last reported total. showRatingRecordDetail replaces the
 * list on page 1 and appends after that, and showError steps pageNum back so a failed page is
 * asked for again.
 */
package com.brivania.help_cat.activity.use;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivania.help_cat.adpater.RatingRecordDetailAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.json.credit_rating_record_detail.RatingRecordDetailBeen;
import com.brivania.help_cat.presenter.CreditDetailPresenter;
import com.brivania.help_cat.view.RatingRecordDetailView;
import com.hzbangbang.hzb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 信用记录: each change of my credit score, with its reason and time.
 */
public class RatingRecordDetailActivity extends BaseBackActivity<RatingRecordDetailView, CreditDetailPresenter> implements RatingRecordDetailView {
    private final RatingRecordDetailAdapter adapter = new RatingRecordDetailAdapter();
    private SmartRefreshLayout sfl;
    private TextView tvEmpty;
    /**
     * pageNum is the page last requested and total the count from the last reply; while total is
     * 0, load-more sends nothing.
     */
    private int pageNum = 1, total;

    @Override
    protected CreditDetailPresenter createPresenter() {
        return new CreditDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        setTitleText("信用记录");
        tvEmpty = findViewById(R.id.tvEmpty);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        sfl = findViewById(R.id.sfl);
        sfl.setOnRefreshListener(l -> {
            pageNum = 1;
            presenter.loadCreditDetail(this, 20, pageNum);
            // The refresh spinner stops as soon as the request is sent, before any reply.
            sfl.finishRefresh();
        });
        sfl.setOnLoadMoreListener(l -> {
            // Example: with total 30 and 20 rows shown, page 2 is requested; at 30 rows, nothing
            // is.
            if (adapter.getData().size() < total) presenter.loadCreditDetail(this, 20, ++pageNum);
            sfl.finishLoadMore();
        });
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadCreditDetail(this, 20, pageNum);
    }

    @Override
    public void showRatingRecordDetail(RatingRecordDetailBeen been) {
        RatingRecordDetailBeen.RatingRecordDetailPageBeen page = been.getPage();
        // A missing page or total counts as 0, which ends paging.
        total = page == null || page.getTotal() == null ? 0 : page.getTotal();
        if (pageNum == 1) {
            // On page 1 a missing page passes null to the adapter; later pages append only a real
            // list.
            adapter.setNewData(page == null ? null : page.getList());
        } else if (page != null && page.getList() != null) {
            adapter.addData(page.getList());
        }
        tvEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String msg) {
        // A failure on page 3 sets pageNum to 2 so the next load-more retries page 3; page 1 is
        // never stepped below 1.
        if (pageNum > 1) pageNum--;
        showToast(msg);
    }
}
