/*
 * Bill list with two modes, chosen once from the InvitationFriendBill extra. In friend mode the
 * tab bar is hidden and only friendAdapter is used. Otherwise two tabs switch the RecyclerView
 * between billAdapter and bondAdapter and reload page 1. Every request goes through load, which
 * records pageNum and maps mode and tab to presenter arguments. Every reply goes through
 * showBillList, which picks the adapter from the same mode and tab. The empty label and the paging
 * check read whichever adapter is on the RecyclerView, so that adapter must match tab.
 */
package com.brivania.help_cat.activity.use;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.brivania.help_cat.adpater.BondRecordAdapter;
import com.brivania.help_cat.adpater.RechargeRecordAdapter;
import com.brivania.help_cat.adpater.RechargeRecordFriendAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.model.json.bill_recharge_record.BillListBeen;
import com.brivania.help_cat.model.json.bill_recharge_record.BillListDataBeen;
import com.brivania.help_cat.model.json.pay_json.GetDepositDataListBeen;
import com.brivania.help_cat.presenter.BillListPresenter;
import com.brivania.help_cat.view.BillListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.hzbangbang.hzb.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单明细. With InvitationFriendBill it lists the bonus my apprentices earned me; otherwise two
 * tabs: every bill of my balances, and the deposit (保证金) bills.
 */
public class RechargeRecordActivity extends BaseBackActivity<BillListView, BillListPresenter> implements BillListView {
    private static final String FRIEND_ORDER_TYPE = "2";
    private final RechargeRecordAdapter billAdapter = new RechargeRecordAdapter(R.layout.item_bill_list);
    private final BondRecordAdapter bondAdapter = new BondRecordAdapter(R.layout.item_bill_list);
    private final RechargeRecordFriendAdapter friendAdapter = new RechargeRecordFriendAdapter(R.layout.item_bill_list_1);
    private boolean friendBill;
    /**
     * tab is 0 for the balance tab and 1 for the deposit tab; pageNum is the page last requested;
     * total comes from the last reply.
     */
    private int tab, pageNum = 1, total;
    private RecyclerView rv;
    private TextView tvEmpty;

    @Override
    protected BillListPresenter createPresenter() {
        return new BillListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_tab_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        friendBill = getIntent().getBooleanExtra("InvitationFriendBill", false);
        setTitleText(friendBill ? "分红明细" : "账单明细");
        tvEmpty = findViewById(R.id.tvEmpty);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // In friend mode this adapter stays in place for the screen's whole life.
        rv.setAdapter(friendBill ? friendAdapter : billAdapter);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        if (friendBill) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.addTab(tabLayout.newTab().setText("余额明细"));
            tabLayout.addTab(tabLayout.newTab().setText("保证金明细"));
            // The tabs are added before this listener, so selecting the first tab fires nothing
            // here; tab keeps its default 0 and initData's load(1) fills it.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab t) {
                    // tab is set before load, so both the request and its reply use the new tab.
                    tab = t.getPosition();
                    rv.setAdapter(tab == 0 ? billAdapter : bondAdapter);
                    load(1);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab t) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab t) {
                }
            });
        }
        SmartRefreshLayout sfl = findViewById(R.id.sfl);
        sfl.setOnRefreshListener(l -> {
            load(1);
            sfl.finishRefresh();
        });
        sfl.setOnLoadMoreListener(l -> {
            // The attached adapter decides whether more rows exist; load sets pageNum itself, so
            // only the page number is passed.
            if (((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() < total) load(pageNum + 1);
            sfl.finishLoadMore();
        });
    }

    @Override
    public void initData() {
        super.initData();
        load(1);
    }

    private void load(int page) {
        // pageNum is recorded at request time because the reply uses it to choose between
        // replacing and appending.
        pageNum = page;
        if (friendBill) {
            // Friend mode always sends "1" and FRIEND_ORDER_TYPE. The bill tabs send "" for tab 0
            // and "3" for tab 1, with "" as the second argument.
            presenter.loadBillList("1", FRIEND_ORDER_TYPE, pageNum, 20);
        } else {
            presenter.loadBillList(tab == 0 ? "" : "3", "", pageNum, 20);
        }
    }

    @Override
    public void showBillList(BillListDataBeen data) {
        BillListDataBeen.BillListPageBeen page = data.getPage();
        total = page == null || page.getTotal() == null ? 0 : page.getTotal();
        // A missing page or list becomes an empty list, so the adapters are never handed null.
        List<BillListBeen> list = page == null || page.getList() == null ? new ArrayList<>() : page.getList();
        if (friendBill || tab == 0) {
            BaseQuickAdapter<BillListBeen, ?> adapter = friendBill ? friendAdapter : billAdapter;
            if (pageNum == 1) adapter.setNewData(list);
            else adapter.addData(list);
        } else {
            // Deposit rows arrive as BillListBeen. A fastjson round trip turns them into
            // GetDepositDataListBeen, filling the fields whose names match.
            List<GetDepositDataListBeen> deposits = JSON.parseArray(JSON.toJSONString(list), GetDepositDataListBeen.class);
            if (pageNum == 1) bondAdapter.setNewData(deposits);
            else bondAdapter.addData(deposits);
        }
        // Called with true, so this only updates the empty label and leaves pageNum alone.
        showResult(true);
    }

    @Override
    public void showResult(boolean result) {
        // A failed later page steps pageNum back, so the next load-more asks for the same page.
        if (!result && pageNum > 1) pageNum--;
        tvEmpty.setVisibility(((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
