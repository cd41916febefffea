/*
 * Checks the Mine tab of the main screen and the screens it leads to, using Steps helpers to
 * register, log in, start activities and call the backend. mineTab logs in a fresh user, opens the
 * main screen, switches to the tab and lets 200 ms of looper time pass. Each test then compares
 * the tab with backend replies, or taps an entry and checks which activity it starts. tapRow and
 * classOf turn the next started intent into the class it targets.
 */
package com.brivania.help_cat.mine;

import static com.brivania.help_cat.TestServers.waitUntil;
import static com.brivania.help_cat.mine.Steps.api;
import static com.brivania.help_cat.mine.Steps.next;
import static com.brivania.help_cat.mine.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.brivania.help_cat.MainActivity;
import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.personal.BiddingPriceActivity;
import com.brivania.help_cat.activity.personal.BlackListActivity;
import com.brivania.help_cat.activity.personal.CollectionActivity;
import com.brivania.help_cat.activity.personal.EvaluateActivity;
import com.brivania.help_cat.activity.personal.FansAttentionActivity;
import com.brivania.help_cat.activity.personal.FeedbackActivity;
import com.brivania.help_cat.activity.personal.ViolationActivity;
import com.brivania.help_cat.activity.use.CreditRatingActivity;
import com.brivania.help_cat.activity.use.MemberCenterNewActivity;
import com.brivania.help_cat.activity.use.PersonalPageActivity;
import com.brivania.help_cat.activity.use.ShieldActivity;
import com.brivania.help_cat.activity.use.UnionActivity;
import com.brivania.help_cat.activity.web.AC_Web;
import com.brivania.help_cat.model.bus.LoginResultBus;
import com.brivania.help_cat.utils.SessionUtils;
import com.hzbangbang.hzb.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    private static MainActivity mineTab() throws Exception {
        Steps.login(Steps.newUser(), "abc123");
        MainActivity main = Steps.start(MainActivity.class, null);
        main.findViewById(R.id.tv_mine).performClick();
        // Lets the tab's loading work run before any test reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return main;
    }

    private static Class<?> tapRow(MainActivity main, int list, int row) {
        RecyclerView rv = main.findViewById(list);
        // findViewHolderForAdapterPosition only finds rows that are already laid out, so each
        // tapped position must be on screen after mineTab's idle.
        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent started = next();
        // Returns null both when nothing started and when the intent names no component, so an
        // implicit intent fails the class comparison instead of throwing.
        return started == null ? null : started.getComponent() == null ? null : classOf(started);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // An unknown class name fails the test as an AssertionError.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theMineTabShowsTheUserAndTheBalancesTheBackendKeeps() throws Exception {
        MainActivity main = mineTab();
        JSONObject center = api(Steps.token(), "/user/userCenter", "").getJSONObject("data");
        // Polls until the cash field matches the backend's value; the other figures are read only
        // after that.
        waitUntil(() -> center.getString("cashAccount").equals(text(main, R.id.tv_cash_account)));
        assertEquals(center.getString("account"), text(main, R.id.tv_account));
        assertEquals(center.getJSONObject("userInfo").getString("nickName"), text(main, R.id.tv_user_name));
        main.findViewById(R.id.tv_my_wallet_title).performClick();
        Intent wallet = next();
        assertEquals(AC_Web.class.getName(), wallet.getComponent().getClassName());
        // Only the end of the url is checked, not its host.
        assertTrue(wallet.getStringExtra("url").endsWith("/h5/wallet"));
        // logged out (as the settings' logout does), the tab keeps none of the user's figures
        SessionUtils.clearLoginState();
        EventBus.getDefault().post(new LoginResultBus(false));
        // Read right after the post, with no looper idle, so the reset must happen during the
        // event delivery.
        assertEquals("--", text(main, R.id.tv_cash_account));
    }

    @Test
    public void eachRowOpensItsScreen() throws Exception {
        MainActivity main = mineTab();
        // "--" is the placeholder shown before the user's data arrives, so waiting past it means
        // the lists are filled.
        waitUntil(() -> !"--".equals(text(main, R.id.tv_cash_account)));
        // Each entry is a list id, an adapter position and the expected activity class; positions
        // not listed are not checked.
        Object[][] rows = {{R.id.rvExtraService, 1, FansAttentionActivity.class}, {R.id.rvExtraService, 2, CollectionActivity.class},
                {R.id.rvExtraService, 3, CreditRatingActivity.class}, {R.id.rvTaskService, 1, BiddingPriceActivity.class},
                {R.id.rvTaskService, 4, EvaluateActivity.class}, {R.id.rvSystemService, 1, FeedbackActivity.class},
                {R.id.rvSystemService, 2, BlackListActivity.class}, {R.id.rvSystemService, 3, ShieldActivity.class},
                {R.id.rvSystemService, 4, ViolationActivity.class}};
        for (Object[] row : rows) {
            assertEquals(row[2], tapRow(main, (Integer) row[0], (Integer) row[1]));
        }
        main.findViewById(R.id.view_my_vip_bg).performClick();
        assertEquals(MemberCenterNewActivity.class, classOf(next()));
        main.findViewById(R.id.ivPersonalPage).performClick();
        Intent own = next();
        assertEquals(PersonalPageActivity.class, classOf(own));
        assertTrue(own.getBooleanExtra("isPersonal", false));
    }

    @Test
    public void theUnionBackstageSetsTheSplitWithinZeroToAHundred() throws Exception {
        MainActivity main = mineTab();
        main.findViewById(R.id.tv_union).performClick();
        Intent[] started = new Intent[1];
        // next() is polled until an intent appears. The intent is kept in an array because the
        // lambda cannot assign a local.
        waitUntil(() -> (started[0] = next()) != null);
        // Started from that intent, so the union screen receives the extras the tab put in.
        UnionActivity union = Steps.start(UnionActivity.class, started[0]);
        waitUntil(() -> text(union, R.id.tvInviteCode).startsWith("邀请码："));
        ((EditText) union.findViewById(R.id.etPerc)).setText("101");
        union.findViewById(R.id.butSavePerc).performClick();
        // 101 is refused; the message gives 0 and 100 as the bounds.
        Steps.waitToast("比例须在0到100之间");
        ((EditText) union.findViewById(R.id.etPerc)).setText("30");
        union.findViewById(R.id.butSavePerc).performClick();
        Steps.waitToast("设置成功");
        // Reads the split back from the backend to confirm that 30 was stored.
        assertEquals(30, api(Steps.token(), "/user/unionIndex", "").getJSONObject("data").getIntValue("perc"));
    }
}
