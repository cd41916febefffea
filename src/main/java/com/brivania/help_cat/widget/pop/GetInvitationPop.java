/*
 * A centered popup that, once created, attaches itself to InviteIndexPresenter and calls
 * fetchInviteIndex with 1 and its context. The presenter hands the reply back through
 * showInvitationRewardExplain, which packs it into two list items of two cells each. The invite
 * button closes the popup and opens the web screen at the link stored in shared preferences. The
 * presenter stays attached from onCreate until the popup is dismissed.
 */
package com.brivania.help_cat.widget.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.brivania.help_cat.activity.web.AC_Web;
import com.brivania.help_cat.adpater.InvitationTenRewardExplainAdapter;
import com.brivania.help_cat.model.been.RewardTenBeen;
import com.brivania.help_cat.model.json.ivitation.InvitationRewardExplainJsonBeen;
import com.brivania.help_cat.presenter.InviteIndexPresenter;
import com.brivania.help_cat.view.InvitationRewardView;
import com.hzbangbang.hzb.R;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.Arrays;

/**
 * 邀请好友: what inviting has brought me so far (friends and earnings, /userFriend/inviteIndex),
 * and the way to the invite page.
 */
public class GetInvitationPop extends CenterPopupView implements InvitationRewardView {
    /**
     * Attached in onCreate and detached in onDismiss, so it has this popup as its view for as long
     * as the popup is shown.
     */
    private final InviteIndexPresenter presenter = new InviteIndexPresenter();
    /**
     * Each item it shows is one RewardTenBeen, which holds a left and a right cell.
     */
    private final InvitationTenRewardExplainAdapter adapter = new InvitationTenRewardExplainAdapter(R.layout.item_invatation_reward);

    public GetInvitationPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpop_get_invitation;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Attached before the fetch at the end of onCreate, so the presenter has a view to call
        // back when the reply arrives.
        presenter.attachView(this);
        RecyclerView rv = findViewById(R.id.rvReward);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        findViewById(R.id.ivClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tvInvite).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(getContext(), AC_Web.class);
                // The link is read from the SPUtils store "newxzk" under SP_KEY_INVITE each time
                // the button is tapped, so a value saved after the popup opened is still picked
                // up.
                intent.putExtra("url", SPUtils.getInstance("newxzk").getString("SP_KEY_INVITE"));
                getContext().startActivity(intent);
            }
        });
        presenter.fetchInviteIndex(1, getContext());
    }

    @Override
    public void showInvitationRewardExplain(InvitationRewardExplainJsonBeen data) {
        // The first row holds friend counts with the suffix "人", and the second holds earnings
        // with "元". Values are joined as the getters return them, so a total of 12 friends reads
        // "12人". Only the first cell of the first row gets mark 0; every other cell gets
        // icon_invite_mark.
        adapter.setNewData(Arrays.asList(
                row(0, R.drawable.icon_invite_friend, "今日新增好友", data.getTodayNewFriendCount() + "人",
                        R.drawable.icon_invite_mark, R.drawable.icon_invite_friend, "累计好友", data.getTotalFriendCount() + "人"),
                row(R.drawable.icon_invite_mark, R.drawable.icon_invite_money, "今日收益", data.getTodayAccount() + "元",
                        R.drawable.icon_invite_mark, R.drawable.icon_invite_money, "累计收益", data.getTotalAccount() + "元")));
    }

    /**
     * The first four arguments fill the left cell and the four ending in 1 fill the right cell,
     * matching the RewardTenBeen setters one to one.
     */
    private static RewardTenBeen row(int mark, int icon, String title, String money, int mark1, int icon1, String title1, String money1) {
        RewardTenBeen been = new RewardTenBeen();
        been.setRewardMark(mark);
        been.setIconId(icon);
        been.setRewardTenTitle(title);
        been.setRewardTenMoney(money);
        been.setRewardMark1(mark1);
        been.setIconId1(icon1);
        been.setRewardTenTitle1(title1);
        been.setRewardTenMoney1(money1);
        return been;
    }

    @Override
    protected void onDismiss() {
        // Detached before the base dismissal runs, so the presenter drops its link to this view as
        // the popup closes.
        presenter.detachView();
        super.onDismiss();
    }
}
