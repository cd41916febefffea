/*
 * Exercises personal list and form screens against the test backend: collections, violations and
 * credit, the banned list, feedback, bidding and membership. Each test logs a user in through
 * Steps and sets up state through the API, sometimes with the CS account's token. It then starts
 * the screen and reads rows that row() lays out. Form screens are first checked for their refusal
 * toasts, then submitted with valid input.
 */
package com.brivania.help_cat.mine;

import static com.brivania.help_cat.TestServers.waitUntil;
import static com.brivania.help_cat.mine.Steps.api;
import static com.brivania.help_cat.mine.Steps.waitText;
import static com.brivania.help_cat.mine.Steps.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.personal.BiddingPriceActivity;
import com.brivania.help_cat.activity.personal.BlackListActivity;
import com.brivania.help_cat.activity.personal.CollectionActivity;
import com.brivania.help_cat.activity.personal.FeedbackActivity;
import com.brivania.help_cat.activity.personal.ViolationActivity;
import com.brivania.help_cat.activity.use.CreditRatingActivity;
import com.brivania.help_cat.activity.use.MemberCenterNewActivity;
import com.brivania.help_cat.activity.use.RatingRecordDetailActivity;
import com.brivania.help_cat.activity.use.RechargeRecordActivity;
import com.hzbangbang.hzb.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PersonalListsTest {
    /**
     * Phone of the account whose token records violations and bans, obtained with Steps.tokenOf.
     */
    private static final String CS = "13800009000";

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    /** Row `row` of the list `id`, laid out. */
    private static View row(Activity a, int id, int row) throws InterruptedException {
        RecyclerView rv = a.findViewById(id);
        // Waits until the adapter holds more than row items. It then lays the list out at an exact
        // width of 480 on a 480 by 2000 area so view holders exist; a row below that height has no
        // holder.
        waitUntil(() -> rv.getAdapter().getItemCount() > row);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 480, 2000);
        return rv.findViewHolderForAdapterPosition(row).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void aCollectedTaskIsListedUntilItsCollectionIsCancelled() throws Exception {
        Steps.login(Steps.newUser(), "abc123");
        // Collects task 1, whose row title is checked below.
        api(Steps.token(), "/task/addTaskCollect", "{\"taskId\":\"1\"}");
        CollectionActivity a = Steps.start(CollectionActivity.class, null);
        assertEquals("下载注册轻读小说", text(row(a, R.id.rv, 0), R.id.tv_title));
        row(a, R.id.rv, 0).findViewById(R.id.tvCancelCollection).performClick();
        // Cancelling the only collection empties the list and shows the empty view.
        waitUntil(() -> a.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);
        assertTrue(api(Steps.token(), "/task/myCollectTask", "{}").getJSONObject("data").getJSONObject("page").getJSONArray("list").isEmpty());
    }

    @Test
    public void aViolationShowsInTheRecordsAndLowersTheCredit() throws Exception {
        String id = Steps.login(Steps.newUser(), "abc123");
        api(Steps.tokenOf(CS, "123456"), "/user/saveBreakRule", "{\"userId\":\"" + id + "\",\"reason\":\"刷单\",\"star\":\"2\",\"id\":\"0\"}");
        ViolationActivity v = Steps.start(ViolationActivity.class, null);
        assertEquals("违规原因：刷单", text(row(v, R.id.rv, 0), R.id.tvViolationReason));
        assertEquals("违规等级：二级违规", text(row(v, R.id.rv, 0), R.id.tvViolationGrade));
        CreditRatingActivity c = Steps.start(CreditRatingActivity.class, null);
        // After the star-2 violation, the credit screen shows 80 and the rating record shows -20.
        waitText(c, R.id.tvCreditScore, "信誉积分:80");
        RatingRecordDetailActivity r = Steps.start(RatingRecordDetailActivity.class, null);
        assertEquals("-20分", text(row(r, R.id.rv, 0), R.id.tvCreditRating));
    }

    @Test
    public void theBannedListNamesTheUsersThePlatformClosed() throws Exception {
        String phone = Steps.newUser();
        String id = Steps.login(phone, "abc123");
        String name = api(Steps.token(), "/user/userCenter", "").getJSONObject("data").getJSONObject("userInfo").getString("nickName");
        api(Steps.tokenOf(CS, "123456"), "/user/closeUser", "{\"userId\":\"" + id + "\",\"reason\":\"欺诈\",\"status\":\"0\"}");
        BlackListActivity a = Steps.start(BlackListActivity.class, null);
        View banned = row(a, R.id.rv, 0);
        // Other users may already be banned, so rows are scanned from the top until the nickname
        // matches. row() waits for each further row.
        for (int i = 1; !text(banned, R.id.tvBlackListName).equals(name); i++) banned = row(a, R.id.rv, i);
        assertEquals("禁封原因：欺诈", text(banned, R.id.tvBlackListReason));
        assertEquals("禁封惩罚：限时封号", text(banned, R.id.tvBlackListContent));
    }

    @Test
    public void feedbackNeedsTextAndCarriesItsPhoto() throws Exception {
        Steps.login(Steps.newUser(), "abc123");
        FeedbackActivity f = Steps.start(FeedbackActivity.class, null);
        // An empty form is refused with a toast before any photo is added.
        f.findViewById(R.id.butSubmit).performClick();
        waitToast("请填写反馈内容");
        row(f, R.id.rvImg, 0).findViewById(R.id.llChoiceIcon).performClick();
        // The gallery pick is answered by hand: a 20 by 20 PNG is written to a temp file and
        // returned as the result's data URI.
        ShadowActivity.IntentForResult gallery = shadowOf(f).getNextStartedActivityForResult();
        File picture = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(f).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // A second image row appearing shows the picked photo was added.
        row(f, R.id.rvImg, 1);
        ((EditText) f.findViewById(R.id.etContent)).setText("列表加载太慢");
        f.findViewById(R.id.butSubmit).performClick();
        waitToast("提交成功，感谢您的反馈");
        // A successful submit closes the screen.
        assertTrue(f.isFinishing());
    }

    @Test
    public void aBidNeedsATaskAndTheLowestPriceAndIsBilled() throws Exception {
        Steps.login("13800000002", "123456");
        api(Steps.token(), "/task/saveTask", "{\"typeId\":\"1\",\"title\":\"竞价换任务\",\"projectName\":\"测试\",\"siglePrice\":\"1\",\"totalCount\":\"5\","
                + "\"steps\":[{\"sort\":\"1\",\"type\":7,\"collectInfo\":\"手机号\",\"explain\":\"填写手机号\"}]}");
        BiddingPriceActivity b = Steps.start(BiddingPriceActivity.class, new Intent().putExtra("BiddingPrice", 2));
        b.findViewById(R.id.butBidding).performClick();
        waitToast("请选择竞价任务");
        b.findViewById(R.id.tvChoiceTask).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog tasks = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the chooser's last entry as the task to bid on.
        tasks.getListView().performItemClick(null, tasks.getListView().getCount() - 1, 0);
        ((EditText) b.findViewById(R.id.etPrice)).setText("1");
        b.findViewById(R.id.butBidding).performClick();
        // A price of 1 is under the minimum and refused with a toast; 6 is accepted next.
        waitToast("出价不能低于5元");
        ((EditText) b.findViewById(R.id.etPrice)).setText("6");
        b.findViewById(R.id.butBidding).performClick();
        waitUntil(() -> Steps.text(b, R.id.tvMyBid).startsWith("我的出价：6"));
        // the bid moves to another of my tasks on the shelf once that task passes review
        Thread.sleep(2000);
        b.findViewById(R.id.tvChoiceTask).performClick();
        // Waits for a new chooser, not the one still held from the first pick.
        waitUntil(() -> ShadowDialog.getLatestDialog() != tasks);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        waitUntil(() -> Steps.text(b, R.id.tvMyBid).endsWith("（竞价换任务）"));
        RechargeRecordActivity bills = Steps.start(RechargeRecordActivity.class, null);
        View bill = row(bills, R.id.rv, 0);
        assertEquals("竞价", text(bill, R.id.tvChargeRecordType));
        // The newest bill is the bid, charging 6.00.
        assertEquals("-6.00", text(bill, R.id.tvChargeRecordAccount));
    }

    @Test
    public void payingForAPlanLeavesTheMembershipUnpaidUntilThePaymentCompletes() throws Exception {
        Steps.login(Steps.newUser(), "abc123");
        MemberCenterNewActivity m = Steps.start(MemberCenterNewActivity.class, null);
        waitText(m, R.id.tvMemberState, "您还不是会员");
        assertEquals("月卡会员", text(row(m, R.id.rvMemberPrice, 0), R.id.tvMonthPriceName));
        m.findViewById(R.id.rbWechat).performClick();
        m.findViewById(R.id.butOpenMember).performClick();
        // Waits until OkGo has no request in flight, so the order request has finished before the
        // backend is asked.
        waitUntil(() -> com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        JSONObject center = api(Steps.token(), "/user/memberCenter", "").getJSONObject("data");
        // No payment completes in the test, so the user is still not a VIP.
        assertFalse(center.getBooleanValue("isVip"));
    }
}
