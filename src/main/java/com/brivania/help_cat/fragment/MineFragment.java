/*
 * Builds the personal center: the user header, the account figures and three lists of rows.
 * initView opens a Realm instance for MineController, binds the header clicks and all row clicks
 * to that controller, and shows the stored user; onDestroyView closes the Realm instance.
 * onUserVisible runs only once the views exist and a user is logged in. It refreshes the header
 * and asks MainPresenter for the center data, the customer service id, the notices and the unread
 * state. Answers return through MeCenterView. getCenterBeen fills the figures, stores wallet and
 * invite values, and rebuilds the task rows from two server flags. EventBus messages for profile
 * edits and login changes update the header while the view exists.
 */
package com.brivania.help_cat.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.brivania.help_cat.activity.use.RechargeRecordActivity;
import com.brivania.help_cat.adpater.AD_Mine;
import com.brivania.help_cat.base.BaseLazyMvpFragment;
import com.brivania.help_cat.controler.MineController;
import com.brivania.help_cat.model.UserInfoModel;
import com.brivania.help_cat.model.been.MeCenterBeen;
import com.brivania.help_cat.model.bus.LoginResultBus;
import com.brivania.help_cat.model.bus.MineInfoBus;
import com.brivania.help_cat.model.json.CustomerUserIdDataBeen;
import com.brivania.help_cat.presenter.MainPresenter;
import com.brivania.help_cat.utils.GlideUtils;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.view.MeCenterView;
import com.hzbangbang.hzb.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import static com.brivania.help_cat.controler.MineController.*;

/**
 * 我的: the account (name, avatar, VIP mark, balances and counts from /user/userCenter) and the
 * rows of the personal screens. Clicks go to MineController; the data is reloaded each time the
 * tab is shown.
 */
public class MineFragment extends BaseLazyMvpFragment<MeCenterView, MainPresenter> implements MeCenterView {
    private MineController mineController;
    private TextView tvName, tvId, tvCashAccount, tvAccount, tvDeposit, tvTodayAccount, tvMonthAccount, tvTotalAccount,
            tvPredictAccount, tvCreditLevel, tvTopTaskCount;
    private ImageView ivIcon, ivVipMark;
    private AD_Mine extraAdapter, taskAdapter;
    /**
     * Opened in initView and closed and nulled in onDestroyView, so each view lifetime has its own
     * instance, which MineController holds.
     */
    private Realm realm;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Nothing is loaded here; onUserVisible makes the requests each time the tab is shown.
     */
    @Override
    protected void getLazyLoadData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check keeps a second onDestroyView, or one without initView, from closing the
        // instance again.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Realm has to be open before MineController is built, because the controller is given the
        // instance.
        realm = Realm.getDefaultInstance();
        mineController = new MineController(getContext(), realm);
        tvName = view.findViewById(R.id.tv_user_name);
        tvId = view.findViewById(R.id.tv_user_id);
        ivIcon = view.findViewById(R.id.iv_user_icon);
        ivVipMark = view.findViewById(R.id.ivVipMark);
        tvCashAccount = view.findViewById(R.id.tv_cash_account);
        tvAccount = view.findViewById(R.id.tv_account);
        tvDeposit = view.findViewById(R.id.tv_deposit);
        tvTodayAccount = view.findViewById(R.id.tv_today_account);
        tvMonthAccount = view.findViewById(R.id.tv_month_account);
        tvTotalAccount = view.findViewById(R.id.tv_total_account);
        tvPredictAccount = view.findViewById(R.id.tv_predict_account);
        tvCreditLevel = view.findViewById(R.id.tv_credit_level);
        tvTopTaskCount = view.findViewById(R.id.tv_top_task_count);
        // One listener handles all seven header views.
        for (int id : new int[]{R.id.ivPersonalPage, R.id.iv_user_icon, R.id.tv_my_get, R.id.tv_my_publish,
                R.id.tv_my_wallet_title, R.id.view_my_vip_bg, R.id.tv_union}) {
            view.findViewById(id).setOnClickListener(mineController);
        }
        // The bill entry opens RechargeRecordActivity directly instead of going through the
        // controller.
        view.findViewById(R.id.tv_my_bill).setOnClickListener(v -> startActivity(new Intent(getContext(), RechargeRecordActivity.class)));

        List<AD_Mine.MineItem> extra = new ArrayList<>();
        // The message center must stay at index 0, because checkNoticeDataResult sets the red dot
        // on item 0 of this adapter.
        extra.add(new AD_Mine.MineItem("消息中心", PATH_EXTRA_SERVICE_MESSAGE));
        extra.add(new AD_Mine.MineItem("粉丝关注", PATH_EXTRA_SERVICE_FANS));
        extra.add(new AD_Mine.MineItem("我的收藏", PATH_EXTRA_SERVICE_FAVOURITE));
        extra.add(new AD_Mine.MineItem("信用等级", PATH_EXTRA_SERVICE_CREDIT));
        extra.add(new AD_Mine.MineItem("邀请好友", PATH_EXTRA_SERVICE_INVITE));
        extraAdapter = bindRows(view, R.id.rvExtraService, extra);
        // The task adapter starts empty and setTaskRows fills it. It must exist before the next
        // line runs, and so must mineController, which setTaskRows also uses.
        taskAdapter = bindRows(view, R.id.rvTaskService, new ArrayList<>());
        // Both bidding rows are shown until the center data says otherwise.
        setTaskRows(true, true);
        List<AD_Mine.MineItem> system = new ArrayList<>();
        system.add(new AD_Mine.MineItem("联系客服", PATH_SYSTEM_SERVICE_CUSTOME_SERVICE));
        system.add(new AD_Mine.MineItem("意见反馈", PATH_SYSTEM_SERVICE_FEEDBACK));
        system.add(new AD_Mine.MineItem("封禁名单", PATH_SYSTEM_SERVICE_BLACK));
        system.add(new AD_Mine.MineItem("屏蔽名单", PATH_SYSTEM_SERVICE_BLOCK));
        system.add(new AD_Mine.MineItem("违规记录", PATH_SYSTEM_SERVICE_AGAINST));
        system.add(new AD_Mine.MineItem("设置", PATH_SYSTEM_SERVICE_SETTING));
        // The system rows never change, so their adapter is not kept.
        bindRows(view, R.id.rvSystemService, system);
        showUser();
    }

    /**
     * Sets up one list of rows and sends every row click to mineController. The adapter is
     * returned so rows can be replaced or marked later. Nested scrolling is off so each list does
     * not scroll on its own inside the page.
     */
    private AD_Mine bindRows(View view, int rvId, List<AD_Mine.MineItem> rows) {
        RecyclerView rv = view.findViewById(rvId);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setNestedScrollingEnabled(false);
        AD_Mine adapter = new AD_Mine(rows);
        adapter.setOnItemClickListener(mineController);
        rv.setAdapter(adapter);
        return adapter;
    }

    /**
     * The pop and hall bidding rows share slots with the evaluation row: MineController routes
     * the POP and HALL paths by the same two flags, so the rows are named after where they lead.
     */
    private void setTaskRows(boolean popShow, boolean hallShow) {
        // The controller gets the flags before the rows are rebuilt, so its routing matches the
        // new rows.
        mineController.setBiddingEnabled(popShow);
        mineController.setEvaluationEnabled(hallShow);
        List<String> slots = new ArrayList<>();
        if (popShow) slots.add("弹窗竞价");
        if (hallShow) slots.add("大厅竞价");
        slots.add("我的评价");
        String[] paths = {PATH_TASK_SERVICE_POP, PATH_TASK_SERVICE_HALL, PATH_TASK_SERVICE_EVALUATION};
        List<AD_Mine.MineItem> rows = new ArrayList<>();
        rows.add(new AD_Mine.MineItem("购买刷新", PATH_TASK_SERVICE_REFRESH));
        rows.add(new AD_Mine.MineItem("首页竞价", PATH_TASK_SERVICE_HOME));
        // Slots and paths are paired by position, not by name. With popShow false and hallShow
        // true, 大厅竞价 gets PATH_TASK_SERVICE_POP and 我的评价 gets PATH_TASK_SERVICE_HALL. With both
        // flags true, the three pairs line up one to one.
        for (int i = 0; i < slots.size(); i++) {
            rows.add(new AD_Mine.MineItem(slots.get(i), paths[i]));
        }
        // setNewData replaces the whole list, so repeated center answers do not pile up rows.
        taskAdapter.setNewData(rows);
    }

    /**
     * Name, id, avatar and VIP mark come from the user stored at login.
     */
    private void showUser() {
        // The stored user is read only when logged in; otherwise null leads to the logged-out
        // header.
        UserInfoModel user = SessionUtils.isLogin() ? SessionUtils.getUserInfo2() : null;
        if (user == null) {
            tvName.setText("未登录");
            tvId.setText("");
            // the layout's placeholders, not the last user's figures
            for (TextView tv : new TextView[]{tvCashAccount, tvAccount, tvDeposit, tvTodayAccount, tvMonthAccount,
                    tvTotalAccount, tvPredictAccount, tvCreditLevel}) tv.setText("--");
            // The task count shows 0 rather than "--".
            tvTopTaskCount.setText("0");
            ivIcon.setImageResource(R.drawable.icon_default_head);
            ivVipMark.setVisibility(View.GONE);
            return;
        }
        tvName.setText(user.getNickName());
        tvId.setText("ID:" + user.getId());
        // the picture's address; headImgUrl holds its upload key (UserInfoActivity)
        String head = user.getHeadImg();
        // An empty address leaves whatever picture is in the view at the moment.
        if (!TextUtils.isEmpty(head)) {
            GlideUtils.loadImageWithFallback(getContext(), head, ivIcon);
        }
        ivVipMark.setVisibility(SessionUtils.isVip() ? View.VISIBLE : View.GONE);
        SessionUtils.setVipMark(getContext(), ivVipMark);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // A null tvName means initView has not run yet. A logged-out user gets no requests and
        // keeps the placeholders.
        if (tvName == null || !SessionUtils.isLogin()) return;
        showUser();
        mPresent.loadUserCenter();
        mPresent.loadCustomerId();
        mPresent.loadSysNotice();
        mPresent.checkNewNotice();
    }

    @Override
    public void getCenterBeen(MeCenterBeen been) {
        MeCenterBeen.MeCenterDataBeen data = been.getData();
        // An answer without data, or one that arrives before the views exist, is ignored.
        if (data == null || tvName == null) return;
        tvCashAccount.setText(data.getCashAccount());
        tvAccount.setText(data.getAccount());
        tvDeposit.setText(data.getDeposit());
        tvTodayAccount.setText(data.getTodayAccount());
        tvMonthAccount.setText(data.getMonthAccount());
        tvTotalAccount.setText(data.getTotalAccount());
        tvPredictAccount.setText(data.getPredictAccount());
        // The level is prefixed with V, so a level of 3 is shown as V3.
        tvCreditLevel.setText("V" + data.getCreditLevel());
        tvTopTaskCount.setText(String.valueOf(data.getIndexTopTaskCount()));
        // Wallet and invite values are written to SharedPreferences, where they outlive this
        // screen.
        SPUtils.getInstance("newxzk").put("SP_KEY_WALLET", data.getWallet());
        SPUtils.getInstance("newxzk").put("SP_KEY_INVITE", data.getInvite());
        // The two server flags decide which bidding rows exist; see setTaskRows for how slots map
        // to paths.
        setTaskRows(data.isPopCompetitionShow(), data.isHallTaskCompetitionShow());
    }

    @Override
    public void checkNoticeDataResult(boolean success) {
        // Before initView there is no adapter to mark.
        if (extraAdapter == null) return;
        // Item 0 is the message center row added in initView.
        extraAdapter.getData().get(0).setRedDot(success);
        extraAdapter.notifyItemChanged(0);
    }

    @Override
    public void showToastMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void logoutResult(boolean success) {
        // The local login state is cleared whatever success holds, so showUser then finds no user
        // and shows the logged-out header.
        SessionUtils.clearLoginState();
        showUser();
    }

    @Override
    public void getCustomerUserIdData(CustomerUserIdDataBeen customerUserIdDataBeen) {
        if (customerUserIdDataBeen != null) {
            // The id and a fixed display name go to the controller. A null bean leaves what the
            // controller already had.
            mineController.setCustomerServiceInfo(customerUserIdDataBeen.getCustomerUserId(), "客服");
        }
    }

    /**
     * This runs on the main thread, so it can set views directly. It is ignored before initView
     * has found them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(MineInfoBus bus) {
        if (bus == null || tvName == null) return;
        tvName.setText(bus.nickName);
        if (!TextUtils.isEmpty(bus.headImg)) {
            GlideUtils.loadImageWithFallback(getContext(), bus.headImg, ivIcon);
        }
    }

    /**
     * The header is redrawn on any login change. On a login while the fragment is visible,
     * onUserVisible reloads all the data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(LoginResultBus bus) {
        if (bus == null || tvName == null) return;
        showUser();
        if (bus.isLogin() && isVisible()) {
            onUserVisible();
        }
    }
}
