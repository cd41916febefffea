/*
 * Robolectric tests of another user's personal page, run against the local test servers. Each test
 * calls othersPage, which registers two fresh users through Steps, logs in as the second and opens
 * the first user's page. The test then taps the page's buttons and checks two things: what the
 * screen shows, and what the backend reports when asked directly through Steps.api with the
 * logged-in token. The follow test also reads the counts on the fans and attention screen. The
 * shield test checks the blacklist, the shield list and the chat intent recorded by Robolectric.
 */
package com.brivania.help_cat.mine;

import static com.brivania.help_cat.TestServers.waitUntil;
import static com.brivania.help_cat.mine.Steps.api;
import static com.brivania.help_cat.mine.Steps.text;
import static com.brivania.help_cat.mine.Steps.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.chat.ChatActivity;
import com.brivania.help_cat.activity.personal.FansAttentionActivity;
import com.brivania.help_cat.activity.use.PersonalPageActivity;
import com.brivania.help_cat.activity.use.ShieldActivity;
import com.brivania.help_cat.widget.pop.FollowDialog;
import com.google.android.material.tabs.TabLayout;
import com.hzbangbang.hzb.R;
import com.lzy.okgo.OkGo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PersonalPageTest {
    @BeforeClass
    public static void servers() throws Exception {
        // The servers are started once, before any test of this class runs.
        TestServers.start();
    }

    /** Logs in a new user and opens another new user's page; returns the other's id. */
    private static PersonalPageActivity othersPage(String[] otherId) throws Exception {
        // The order matters: the other user logs in first only so its id can be read. Steps.login
        // clears that session before the second login, so the page is seen as the second user.
        String other = Steps.newUser();
        otherId[0] = Steps.login(other, "abc123");
        Steps.login(Steps.newUser(), "abc123");
        PersonalPageActivity page = Steps.start(PersonalPageActivity.class, new Intent().putExtra("UserID", otherId[0]));
        // Waiting for the id text shows that the page has loaded the other user's data.
        waitText(page, R.id.tvId, "ID:" + otherId[0]);
        // the blacklist check answers too before a tap (its answer sets the shield button)
        waitUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Runs the main-thread work posted by those finished calls, so their answers reach the
        // views before any tap.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Measures the list and lays it out by hand at 480 by 800, so that its rows are bound and
     * findViewHolderForAdapterPosition can return them.
     */
    private static RecyclerView list(android.app.Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    @Test
    public void followingAUserOnTheirPageCountsThemAFanAndUnfollowingUndoesIt() throws Exception {
        String[] other = new String[1];
        PersonalPageActivity page = othersPage(other);
        // A user created moments ago starts with no fans.
        assertEquals("0", text(page, R.id.tvFansCount));
        page.findViewById(R.id.tvFollow).performClick();
        // waitText polls until the follow request has answered and the count has been redrawn.
        waitText(page, R.id.tvFansCount, "1");
        assertEquals("已关注", text(page, R.id.tvFollow));

        // A null intent opens the lists of the logged-in user, whose tab titles carry the counts:
        // one user followed, no fans.
        FansAttentionActivity fans = Steps.start(FansAttentionActivity.class, null);
        TabLayout tabs = fans.findViewById(R.id.tabLayout);
        waitUntil(() -> { // the list's auto refresh starts 400 ms later
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "关注1".equals(String.valueOf(tabs.getTabAt(0).getText()));
        });
        assertEquals("粉丝0", String.valueOf(tabs.getTabAt(1).getText()));

        // A second tap on a followed user does not unfollow at once; it adds a FollowDialog to the
        // window.
        page.findViewById(R.id.tvFollow).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // a popup builds once show() has returned
        ViewGroup decor = (ViewGroup) page.getWindow().getDecorView();
        // The dialog is the newest child of the decor view, so it is taken from the last index.
        FollowDialog confirm = (FollowDialog) decor.getChildAt(decor.getChildCount() - 1);
        confirm.findViewById(R.id.tvSure).performClick();
        waitText(page, R.id.tvFansCount, "0");
        assertEquals("关注TA", text(page, R.id.tvFollow));
    }

    @Test
    public void aBlockedUserCannotBeMessagedUntilUnblockedFromTheShieldList() throws Exception {
        String[] other = new String[1];
        PersonalPageActivity page = othersPage(other);
        // Tapping shield blacklists the other user; the button text only changes once the server
        // has answered.
        page.findViewById(R.id.tvShield).performClick();
        waitText(page, R.id.tvShield, "已屏蔽");
        assertEquals(other[0], api(Steps.token(), "/userBlackList/getBlackList", "{}").getJSONObject("data")
                .getJSONObject("page").getJSONArray("list").getJSONObject(0).getString("blackUserId"));
        // While the user is blocked, a message tap shows this toast instead of starting a chat.
        page.findViewById(R.id.tvMessage).performClick();
        Steps.waitToast("你已将对方拉黑");

        ShieldActivity shield = Steps.start(ShieldActivity.class, null);
        // The list is laid out again on every poll, so the adapter count reflects rows loaded
        // after the screen opened.
        waitUntil(() -> list(shield, R.id.rv).getAdapter().getItemCount() == 1);
        // Cancelling the shield on the only row unblocks the user, after which the empty view
        // shows and the server's list is empty.
        list(shield, R.id.rv).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.butCancelShield).performClick();
        waitUntil(() -> shield.findViewById(R.id.tvEmpty).isShown());
        assertTrue(api(Steps.token(), "/userBlackList/getBlackList", "{}").getJSONObject("data").getJSONObject("page").getJSONArray("list").isEmpty());
        page.findViewById(R.id.tvMessage).performClick();
        Intent[] chat = new Intent[1];
        // next consumes the started intents one at a time and returns null until the chat screen
        // has been requested.
        waitUntil(() -> (chat[0] = Steps.next()) != null);
        assertEquals(ChatActivity.class.getName(), chat[0].getComponent().getClassName());
        // The chat is aimed at the user who was unblocked.
        assertEquals(other[0], chat[0].getStringExtra("TargetId"));
    }
}
