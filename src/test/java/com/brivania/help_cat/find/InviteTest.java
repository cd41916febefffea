/*
 * Walks the invite features against the backend. A freshly registered user binds to a master by
 * invite code, the apprentice rankings are then checked for that master, and the master's friend
 * list is checked. Each phase changes the session through FindUi before building the next
 * activity, so screens built later act as the new user. The screens fill in from server replies,
 * so each check waits on a condition rather than asserting at once.
 */
package com.brivania.help_cat.find;

import static com.brivania.help_cat.TestServers.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.RankingListActivity;
import com.brivania.help_cat.activity.invitation.ApprenticeRankingActivity;
import com.brivania.help_cat.activity.invitation.InvitationFriendActivity;
import com.brivania.help_cat.activity.invitation.MasterWorkerActivity;
import com.brivania.help_cat.adpater.ApprenticeRankingAdapter;
import com.brivania.help_cat.adpater.InvitationMyFriendFragmentAdapter;
import com.brivania.help_cat.adpater.ListOfOrdersAdapter;
import com.hzbangbang.hzb.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Taking a master, my friends, and the apprentice ranking. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Starts the shared servers once before the registration and login calls below reach
        // TestServers.backend.
        TestServers.start();
    }

    @Test
    public void aNewUserTakesAMasterByInviteCodeAndTheMasterSeesThem() throws Exception {
        FindUi.newUser();
        MasterWorkerActivity a = Robolectric.buildActivity(MasterWorkerActivity.class).setup().get();
        // llBind becomes visible when the new user has no master and the invite code form is
        // offered.
        waitUntil(() -> a.findViewById(R.id.llBind).getVisibility() == View.VISIBLE);
        ((TextView) a.findViewById(R.id.etInviteCode)).setText("NOSUCH");
        // An unknown code leaves the form in place and reports the failure through the toast
        // awaited next.
        a.findViewById(R.id.butSubmit).performClick();
        waitUntil(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) a.findViewById(R.id.etInviteCode)).setText("ZS1001");
        a.findViewById(R.id.butSubmit).performClick();
        // A valid code swaps the form for llMaster, which shows the bound master's nickname.
        waitUntil(() -> a.findViewById(R.id.llMaster).getVisibility() == View.VISIBLE);
        assertEquals("张三", ((TextView) a.findViewById(R.id.tvNickName)).getText().toString());

        // this week's apprentice ranking now counts the new apprentice for 张三
        ApprenticeRankingActivity r = Robolectric.buildActivity(ApprenticeRankingActivity.class).setup().get();
        RecyclerView ranking = r.findViewById(R.id.rv);
        waitUntil(() -> ranking.getAdapter().getItemCount() > 0);
        // anyMatch is used because the master's position in the ranking depends on everyone else
        // in the data.
        assertTrue(((ApprenticeRankingAdapter) ranking.getAdapter()).getData().stream().anyMatch(x -> "张三".equals(x.getNickName())));
        // the invite page's ranking is the same apprentice ranking
        RankingListActivity invites = Robolectric.buildActivity(RankingListActivity.class, new Intent().putExtra("isInvitationHegemony", true)).setup().get();
        RecyclerView inviteList = invites.findViewById(R.id.rv);
        waitUntil(() -> inviteList.getAdapter().getItemCount() > 0);
        assertEquals("今天", ((TextView) invites.findViewById(R.id.tvThisWeek)).getText().toString()); // apprentices are ranked by the day
        // Serializing both adapters' data to JSON lets two different row types be compared field
        // by field. The match needs the same rows in the same order on both screens.
        assertEquals(JSON.toJSONString(((ApprenticeRankingAdapter) ranking.getAdapter()).getData()), JSON.toJSONString(((ListOfOrdersAdapter) inviteList.getAdapter()).getData()));
        // an earlier period has its own ranking
        RecyclerView periods = r.findViewById(R.id.rvPeriods);
        // More than one child means a period row exists at position 1, the one clicked next.
        waitUntil(() -> periods.getChildCount() > 1);
        periods.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Picking the earlier period reloads the list, and that period's ranking is expected to be
        // empty.
        waitUntil(() -> ranking.getAdapter().getItemCount() == 0);

        // Switching back to the seeded master whose code was used, so the friend list is the
        // master's.
        FindUi.login("13800000001");
        InvitationFriendActivity f = Robolectric.buildActivity(InvitationFriendActivity.class).setup().get();
        RecyclerView friends = f.findViewById(R.id.rv);
        waitUntil(() -> friends.getAdapter().getItemCount() == 2);
        // The master's list holds two entries, and the first has item type 0.
        assertEquals(0, ((InvitationMyFriendFragmentAdapter) friends.getAdapter()).getData().get(0).getItemType());
    }
}
