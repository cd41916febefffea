/*
 * Drives the find tab and the in-app web page against the test servers, checking that menu rows
 * start the right screens with the right extras and that the page's JavaScript bridge answers its
 * calls. Each test logs in through FindUi, which stores the session the app reads. It then builds
 * activities, clicks views and drains the main looper so that posted work runs before the
 * assertions. Started screens are read from the application's queue of started intents through
 * FindUi.nextStarted. Each read takes the oldest unread intent, so a read skipped after a click
 * shifts later assertions onto the wrong intent.
 */
package com.brivania.help_cat.find;

import static com.brivania.help_cat.TestServers.waitUntil;
import static com.brivania.help_cat.find.FindUi.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivania.help_cat.MainActivity;
import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.AC_ContainFG;
import com.brivania.help_cat.activity.RankingListActivity;
import com.brivania.help_cat.activity.SignInActivity;
import com.brivania.help_cat.activity.invitation.InvitationFriendActivity;
import com.brivania.help_cat.activity.task.AC_JobBrandList;
import com.brivania.help_cat.activity.use.PersonalPageActivity;
import com.brivania.help_cat.activity.web.AC_Web;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.widget.pop.ShowQrPosterDialog;
import com.hzbangbang.hzb.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class FindTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Runs once before any test in the class, because both FindUi.login and the app's menu
        // request reach TestServers.backend.
        TestServers.start();
    }

    /** ARouter keeps the context of its first init: in one JVM, an earlier test's Application. */
    @Before
    public void routerContext() throws Exception {
        // Reflection reaches the private static field, and set gets null as its target because the
        // field is static. The reset runs before every test because each test gets a fresh
        // Application while the static field keeps its value across tests.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** Taps the menu at position; the screen it opened. */
    private static Intent open(RecyclerView rv, int position) {
        // Scrolling first gets the row laid out, because findViewHolderForAdapterPosition returns
        // null for a position with no bound view. Idling the looper lets that layout pass run.
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling again ensures any work the click posts to the main thread has run before the
        // started intent is taken.
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted();
    }

    @Test
    public void theFindTabListsTheServersMenusAndEachOpensItsTarget() throws Exception {
        FindUi.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_find).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the icon adds the find screen as a fragment with the tag FindFragment, so the
        // list is looked up inside that fragment's view.
        RecyclerView rv = main.getSupportFragmentManager().findFragmentByTag("FindFragment").getView().findViewById(R.id.rvList);
        // Twelve is the number of menus the backend serves. The wait also needs a child laid out,
        // so that position 0 has a view holder for the title check.
        waitUntil(() -> rv.getAdapter().getItemCount() == 12 && rv.getChildCount() > 0);
        assertEquals("每日签到", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle)).getText().toString());

        // Positions follow the backend's menu order: 0 is sign-in, 6 the bonus container, 7 and 9
        // web pages, 10 the personal page and 11 a brand job list.
        assertEquals(SignInActivity.class.getName(), open(rv, 0).getComponent().getClassName());
        assertEquals(AC_ContainFG.class.getName(), open(rv, 6).getComponent().getClassName());
        Intent invite = open(rv, 7);
        assertEquals(AC_Web.class.getName(), invite.getComponent().getClassName());
        // The expected url is built from baseUrl, so the check holds whatever port the server got.
        assertEquals(TestServers.backend.baseUrl() + "/h5/invite", invite.getStringExtra("url"));
        Intent web = open(rv, 9);
        assertEquals(AC_Web.class.getName(), web.getComponent().getClassName());
        assertEquals(TestServers.backend.baseUrl() + "/h5/rules", web.getStringExtra("url"));
        assertEquals("平台规则", web.getStringExtra("WebTitle"));
        // the personal page is reached through ARouter's tables
        Intent page = open(rv, 10);
        assertEquals(PersonalPageActivity.class.getName(), page.getComponent().getClassName());
        // UserID is the logged-in user's id as a string, read from the session that FindUi.login
        // saved.
        assertEquals(String.valueOf(SessionUtils.getUserInfo2().getId()), page.getStringExtra("UserID"));
        Intent brands = open(rv, 11);
        assertEquals(AC_JobBrandList.class.getName(), brands.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the comparison instead of passing silently.
        assertEquals(12, brands.getIntExtra("id", 0));
    }

    /**
     * Finds the object the page registered on the WebView under kjz and calls its call method by
     * reflection, since its class is not known here. fun names the action, param is a JSON string,
     * and the return value is the string the page would receive.
     */
    private static String call(AC_Web web, String fun, String param) throws Exception {
        Object bridge = shadowOf((WebView) web.findViewById(R.id.webUrl)).getJavascriptInterface("kjz");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        return (String) call.invoke(bridge, fun, param);
    }

    @Test
    public void theWebPageAnswersThePagesCalls() throws Exception {
        // The token is kept so the bridge's getToken answer can be compared with it.
        String token = FindUi.login("13800000001");
        String url = TestServers.backend.baseUrl() + "/h5/invite";
        AC_Web web = Robolectric.buildActivity(AC_Web.class, new Intent().putExtra("url", url)).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webUrl)).getLastLoadedUrl());

        assertEquals(token, call(web, "getToken", "{}"));
        // getHeaders returns JSON text, so the check looks for the systemType pair inside it.
        assertTrue(call(web, "getHeaders", "{}").contains("\"systemType\":\"android\""));
        call(web, "setTitle", "{\"title\":\"邀请好友\"}");
        // The title change appears on tv_title only after the looper runs the work the bridge
        // posts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("邀请好友", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        call(web, "pushInviteRank", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent rank = nextStarted();
        assertEquals(RankingListActivity.class.getName(), rank.getComponent().getClassName());
        // The default of false means a missing flag fails the check.
        assertTrue(rank.getBooleanExtra("isInvitationHegemony", false));
        call(web, "pushFriendsList", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(InvitationFriendActivity.class.getName(), nextStarted().getComponent().getClassName());
        // type 5: the link as a QR poster
        call(web, "onShare", "{\"type\":5,\"params\":\"{\\\"url\\\":\\\"http://x/invite\\\"}\"}");
        // params is a JSON string nested inside the JSON argument, hence the doubled escapes. The
        // check polls instead of idling once, so the dialog may appear after more than one round
        // of work.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ShowQrPosterDialog);
        // a page of another site, reached from this one, gets neither the token nor the user's data
        shadowOf((WebView) web.findViewById(R.id.webUrl)).performSuccessfulPageLoadClientCallbacks();
        ((WebView) web.findViewById(R.id.webUrl)).loadUrl("http://pages.example/offer");
        // Idling lets the new load's client callbacks run before the bridge is asked again.
        shadowOf(Looper.getMainLooper()).idle();
        // The expected refusal is an empty string, not null.
        assertEquals("", call(web, "getToken", "{}"));
        assertEquals("", call(web, "getUserInfo", "{}"));
    }
}
