/*
 * Checks the reward screens against the backend: daily sign-in, daily task progress, the paid
 * clock-in, newbie rewards and turning points into balance. Most tests register a fresh user so
 * that signings or balances from other tests do not leak in. Some tests set up state directly
 * through FindUi.api with the returned token before building the screen. Results come back from
 * the server after the click, so each check waits on a toast or a text instead of asserting at
 * once.
 */
package com.brivania.help_cat.find;

import static com.brivania.help_cat.TestServers.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.AC_ContainFG;
import com.brivania.help_cat.activity.IntegralBonusRecordActivity;
import com.brivania.help_cat.activity.SignInActivity;
import com.brivania.help_cat.activity.use.EveryDayClockInActivity;
import com.brivania.help_cat.activity.use.EveryDayTaskActivity;
import com.brivania.help_cat.activity.use.NewbieTask2Activity;
import com.brivania.help_cat.adpater.SignDayAdapter;
import com.hzbangbang.hzb.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;

/** Daily sign-in, daily tasks, the early clock-in, newbie tasks and the bonus page. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Starts the shared servers once for the class before any user is registered.
        TestServers.start();
    }

    private static void toast(String text) throws InterruptedException {
        // Only the latest toast is compared, so the wait ends as soon as the most recent toast has
        // this text.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity a, int id) {
        // Casts to TextView, so the id must name a text view.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void signingInTodayShowsTheDaySigned() throws Exception {
        FindUi.newUser();
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        RecyclerView days = a.findViewById(R.id.rvSign);
        // Seven rows, one for each day of the week.
        waitUntil(() -> days.getAdapter().getItemCount() == 7);
        assertEquals("立即签到", text(a, R.id.tvSign));
        a.findViewById(R.id.tvSign).performClick();
        waitUntil(() -> text(a, R.id.tvSign).equals("今日已签到"));
        // The first day's row is flagged as signed after a single sign-in on a new account.
        assertTrue(((SignDayAdapter) days.getAdapter()).getData().get(0).getHasSigned());
        // One signed day is worth 5 points here.
        assertEquals("本周已签到1天，积分5", text(a, R.id.tvSignDays));
    }

    @Test
    public void aDayAlreadySignedIsNotSignedAgain() throws Exception {
        String token = FindUi.newUser();
        // Signing through the API before the screen opens makes it start in the already-signed
        // state.
        FindUi.api("/user/userSigned", "{\"isBuSign\":\"false\",\"signIndex\":\"1\"}", token);
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        waitUntil(() -> text(a, R.id.tvSign).equals("今日已签到"));
        a.findViewById(R.id.tvSign).performClick();
        toast("今日已签到");
        // Points still equal the 5 from one sign-in, so the refused click added none.
        assertEquals(5, FindUi.api("/user/getUserSigned", "", token).getJSONObject("data").getIntValue("points"));
    }

    @Test
    public void theDailyTasksShowTodaysProgressAndUnreachedStepsLeadToTheHall() throws Exception {
        FindUi.newUser();
        EveryDayTaskActivity a = Robolectric.buildActivity(EveryDayTaskActivity.class).setup().get();
        RecyclerView steps = a.findViewById(R.id.rv);
        // The three steps must be laid out as children, since steps.getChildAt reads them below.
        waitUntil(() -> steps.getChildCount() == 3);
        assertEquals("今日已完成0个任务，共0.00元", text(a, R.id.tvFinish));
        // The third step shows zero progress against 10 for a user with no finished tasks.
        assertEquals("0.00/10", ((TextView) steps.getChildAt(2).findViewById(R.id.tvEveryDayOneNum)).getText().toString());
        steps.getChildAt(0).findViewById(R.id.butEveryDayTask).performClick();
        // Clicking an unreached step finishes the activity, which returns the user to the hall.
        assertTrue(a.isFinishing());
    }

    @Test
    public void theClockInTakesTheStakeAndRefusesAnEmptyBalance() throws Exception {
        // The seeded user is used here because the fee needs a balance to pay from.
        FindUi.login("13800000001");
        EveryDayClockInActivity a = Robolectric.buildActivity(EveryDayClockInActivity.class).setup().get();
        // Both the offer to pay the 1.0 fee and the loaded balance must show before the balance is
        // read.
        waitUntil(() -> text(a, R.id.butClock).equals("支付1.0元报名明日打卡") && text(a, R.id.tvBalance).startsWith("余额："));
        // Drops all characters but digits and dots, so 余额：12.50元 becomes 12.50 and parses to 12.5.
        double before = Double.parseDouble(text(a, R.id.tvBalance).replaceAll("[^0-9.]", ""));
        a.findViewById(R.id.butClock).performClick();
        waitUntil(() -> text(a, R.id.butClock).equals("已报名明日打卡"));
        // The fee is taken from the balance: 12.5 minus 1 formats as 余额：11.50元. String.format uses
        // the default locale for the decimal mark.
        waitUntil(() -> text(a, R.id.tvBalance).equals(String.format("余额：%.2f元", before - 1)));

        // A new user has no balance, which is the refusal case.
        FindUi.newUser();
        EveryDayClockInActivity b = Robolectric.buildActivity(EveryDayClockInActivity.class).setup().get();
        waitUntil(() -> text(b, R.id.tvBalance).equals("余额：0.00元"));
        b.findViewById(R.id.butClock).performClick();
        toast("余额不足，请先充值");
    }

    @Test
    public void aNewbieRewardIsTakenOnceItsStepIsDone() throws Exception {
        String token = FindUi.newUser();
        NewbieTask2Activity a = Robolectric.buildActivity(NewbieTask2Activity.class).setup().get();
        a.findViewById(R.id.butStep2).performClick();
        // Before any sign-in, step 2 is refused with this toast.
        toast("请先完成一次签到");
        FindUi.api("/user/userSigned", "{\"isBuSign\":\"false\",\"signIndex\":\"1\"}", token);
        a.findViewById(R.id.butStep2).performClick();
        // After one sign-in through the API, the same button grants the reward.
        toast("领取成功");
        a.findViewById(R.id.butStep2).performClick();
        // A third click finds the reward already taken.
        toast("奖励已领取");
    }

    @Test
    public void theBonusPageTurnsPointsIntoTheBalance() throws Exception {
        String token = FindUi.newUser();
        FindUi.api("/user/userSigned", "{\"isBuSign\":\"false\",\"signIndex\":\"1\"}", token);
        AC_ContainFG a = Robolectric.buildActivity(AC_ContainFG.class).setup().get();
        // One sign-in gives 5 points.
        waitUntil(() -> text(a, R.id.tvPoints).equals("5"));
        a.findViewById(R.id.butGetBonus).performClick();
        // The 5 points turn into 0.05 of balance, which is 0.01 per point, and the points drop to
        // 0.
        toast("领取成功，0.05元已存入余额");
        waitUntil(() -> text(a, R.id.tvPoints).equals("0"));
        a.findViewById(R.id.butGetBonus).performClick();
        // With 0 points the amount is under the 0.01 minimum, so the exchange is refused.
        toast("可领取分红不得小于0.01元");
        RecyclerView record = Robolectric.buildActivity(IntegralBonusRecordActivity.class).setup().get().findViewById(R.id.rv);
        waitUntil(() -> record.getChildCount() == 1); // the 5 points signing in earned; the exchange earned none
        // The single record row shows the points earned by signing in.
        assertEquals("+5", ((TextView) record.getChildAt(0).findViewById(R.id.tvChargeRecordStatus)).getText().toString());
    }
}
