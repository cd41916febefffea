/*
 * Runs the bidding screen for one of three boards, chosen by the BiddingPrice extra: 0 is the home
 * page, 1 the hall, and any other value the popup. Every action (loading, bidding, past winners,
 * moving a bid) goes to the presenter method for that board. Today's list and the past winners
 * both come back through showHomePrice. taskId holds the task picked in the choiceTask dialog and
 * myBid holds my current bid; together they decide whether picking a task moves an existing bid.
 */
package com.brivania.help_cat.activity.personal;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.brivania.help_cat.adpater.BiddingPriceToDayAdapter;
import com.brivania.help_cat.base.BaseBackActivity;
import com.brivania.help_cat.ext.ConfigRuleExtKtKt;
import com.brivania.help_cat.model.json.bidding_price.BiddingPriceBeen;
import com.brivania.help_cat.model.json.bidding_price.UserCompetitionBeen;
import com.brivania.help_cat.presenter.BiddingPresenter;
import com.brivania.help_cat.utils.RequestJsonBuilder;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.view.BiddingPriceView;
import com.hzbangbang.hzb.R;

/**
 * 竞价: bids for tomorrow's place on the home page (BiddingPrice 0), the task hall (1) or the
 * popup (2). Today's bids are listed highest first; "往期" shows the winners of earlier days.
 */
public class BiddingPriceActivity extends BaseBackActivity<BiddingPriceView, BiddingPresenter> implements BiddingPriceView {
    private final BiddingPriceToDayAdapter adapter = new BiddingPriceToDayAdapter();
    /**
     * Read once in initViews and used by every branch afterwards: 0 for home, 1 for hall, anything
     * else for popup.
     */
    private int board;
    /**
     * The task chosen in the dialog; it is sent with each bid and used when moving my bid.
     */
    private String taskId = "";
    private UserCompetitionBeen myBid;
    private TextView tvMyBid, tvMaxAccount, tvChoiceTask;
    private EditText etPrice;

    @Override
    protected BiddingPresenter createPresenter() {
        return new BiddingPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bidding_price;
    }

    @Override
    public void initViews() {
        super.initViews();
        setStatusBarColor2(R.color.white);
        board = getIntent().getIntExtra("BiddingPrice", 0);
        // Values other than 0 and 1, such as 2 or 5, all get the popup title, rule and endpoints.
        setTitleText(board == 0 ? "首页竞价" : board == 1 ? "大厅竞价" : "弹窗竞价");
        ((TextView) findViewById(R.id.tvRule)).setText(board == 0 ? ConfigRuleExtKtKt.getHomeBiddingRule(this)
                : board == 1 ? ConfigRuleExtKtKt.getHallBiddingRule(this) : ConfigRuleExtKtKt.getPopBiddingRule(this));
        tvMyBid = findViewById(R.id.tvMyBid);
        tvMaxAccount = findViewById(R.id.tvMaxAccount);
        tvChoiceTask = findViewById(R.id.tvChoiceTask);
        etPrice = findViewById(R.id.etPrice);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        tvChoiceTask.setOnClickListener(v -> choiceTask());
        // The price is not checked here; the trimmed text goes straight to the board's join call.
        findViewById(R.id.butBidding).setOnClickListener(v -> {
            String price = etPrice.getText().toString().trim();
            if (board == 0) presenter.joinBidding(this, taskId, price);
            else if (board == 1) presenter.joinHallBidding(this, taskId, price);
            else presenter.joinPopBidding(this, taskId, price);
        });
        setRightText("往期");
        setRightClickListener(v -> {
            if (board == 0) presenter.loadYearsBidding(this);
            else if (board == 1) presenter.loadHallYearsBidding(this);
            else presenter.loadPopYearsBidding(this);
        });
    }

    @Override
    public void initData() {
        super.initData();
        if (board == 0) presenter.loadBiddingPrice(this);
        else if (board == 1) presenter.loadHallBiddingPrice(this);
        else presenter.loadPopBiddingPrice(this);
    }

    /**
     * Only my tasks on the shelf (the first tab of my published tasks) can bid.
     */
    private void choiceTask() {
        // Asks for page 1 of my published tasks in status 1, at most 100 of them, so the dialog
        // lists no more than 100 tasks.
        ApiClient.getInstance().get(this, "/task/myPublishTask", RequestJsonBuilder.buildStatusPageJson(1, 100, 1), new ApiCallback(this) {
            @Override
            protected void callBackSuccessStr(String data) {
                // The tasks are read from page.list. titles and tasks share indexes, so the
                // dialog's which value picks the matching task id.
                JSONArray tasks = JSON.parseObject(data).getJSONObject("page").getJSONArray("list");
                if (tasks.isEmpty()) {
                    showToast("暂无上架中的任务");
                    return;
                }
                String[] titles = new String[tasks.size()];
                for (int i = 0; i < titles.length; i++) titles[i] = tasks.getJSONObject(i).getString("title");
                new AlertDialog.Builder(BiddingPriceActivity.this).setTitle("选择竞价任务").setItems(titles, (d, which) -> {
                    taskId = tasks.getJSONObject(which).getString("id");
                    tvChoiceTask.setText(titles[which]);
                    // A bid already made moves to the task chosen.
                    if (myBid == null || taskId.equals(myBid.getTaskId())) return;
                    if (board == 0) presenter.changeBiddingTask(BiddingPriceActivity.this, myBid.getId(), taskId);
                    else if (board == 1) presenter.changeHallBiddingTask(BiddingPriceActivity.this, myBid.getId(), taskId);
                    else presenter.changePopBiddingTask(BiddingPriceActivity.this, myBid.getId(), taskId);
                }).show();
            }
        });
    }

    @Override
    public void showHomePrice(BiddingPriceBeen homePrice) {
        // The list is replaced for both today's bids and the past winners, because this happens
        // before the early return.
        adapter.setNewData(homePrice.getList());
        // The earlier days' winners come without today's figures, which then stay as they are.
        if (homePrice.getMaxAccount() == null) return;
        // myBid changes only on answers that carry today's figures, so opening the past winners
        // keeps the bid that choiceTask compares against.
        UserCompetitionBeen mine = myBid = homePrice.getMyBid();
        // For example, a bid of 50 on task A reads 我的出价：50元（A）.
        tvMyBid.setText(mine == null ? "我的出价：暂无" : "我的出价：" + mine.getAccount() + "元（" + mine.getTaskTitle() + "）");
        tvMaxAccount.setText("当前最高出价：" + homePrice.getMaxAccount() + "元，最低出价" + homePrice.getMinAccount() + "元");
    }

    @Override
    public void showToastText(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadError(String msg) {
        showToast(msg);
    }
}
