/*
 * Exercises the worker's received-task screens against the test backend. Before each test a newly
 * registered worker is logged in and takes seed task 4, keeping the returned recId. The helpers
 * move that record along by direct API calls: submit posts an answer, review sets a status as the
 * publisher's seed account with a fixed reason, and status reads the record back. Each test then
 * opens ReceiptActivity tabs, ReceiptReasonActivity or ReportActivity, drives their taps and
 * popups through Worker, and checks the UI, the intents started and the server's state.
 */
package com.brivania.help_cat.doing;

import static com.brivania.help_cat.TestServers.waitUntil;
import static com.brivania.help_cat.doing.Worker.api;
import static com.brivania.help_cat.doing.Worker.overlay;
import static com.brivania.help_cat.doing.Worker.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.TaskDetailActivity;
import com.brivania.help_cat.activity.chat.ChatActivity;
import com.brivania.help_cat.activity.personal.ReceiptActivity;
import com.brivania.help_cat.activity.personal.ReceiptReasonActivity;
import com.brivania.help_cat.activity.use.ReportActivity;
import com.hzbangbang.hzb.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** My received tasks, a refusal and the answers to it; the worker takes seed task 4 (published by 1002). */
@RunWith(RobolectricTestRunner.class)
public class ReceiptTest {
    private String recId;

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Before
    public void worker() throws Exception {
        Worker.loginNew();
        // taskRecAdd answers with data.recId, the id of this worker's record for task 4.
        recId = api("/task/taskRecAdd", "{\"taskId\":\"4\"}").getJSONObject("data").getString("recId");
    }

    private void submit() throws Exception {
        // One answer for the task's step, with sort 1 and type 7; its value 北大 is what the
        // review's reason says is wrong.
        api("/task/doingTask", "{\"doingArr\":[{\"recId\":\"" + recId + "\",\"taskId\":\"4\",\"sort\":1,\"type\":\"7\",\"val\":\"北大\"}]}");
    }

    private void review(String status) throws Exception {
        // Logs the seed account in on each call to act as publisher; tests pass "3" before reading
        // the refused tab and "6" before the finished tab.
        api("/task/examineTaskOfPublish", "{\"recId\":\"" + recId + "\",\"status\":\"" + status + "\",\"reason\":\"学校写错了\"}",
                Worker.seedToken("13800000002"));
    }

    private static int status(String recId) throws Exception {
        // Searches only the one page that myRecTask returns for status -1.
        for (Object o : api("/task/myRecTask", "{\"status\":\"-1\"}").getJSONObject("data").getJSONObject("page").getJSONArray("list")) {
            com.alibaba.fastjson.JSONObject r = (com.alibaba.fastjson.JSONObject) o;
            if (r.getString("id").equals(recId)) return r.getIntValue("status");
        }
        // 0 means recId was not found on that page, not a status the record holds.
        return 0;
    }

    /** My received tasks on the given tab, once its first row has loaded. */
    private static RecyclerView tab(ReceiptActivity a, int index) throws InterruptedException {
        ViewPager vp = a.findViewById(R.id.vp);
        // false jumps straight to the page with no scroll animation.
        vp.setCurrentItem(index, false);
        Fragment f = ((FragmentPagerAdapter) vp.getAdapter()).getItem(index);
        // Each poll idles the main looper 300 ms, so the fragment's load and layout can run, until
        // the fragment has a view and its list shows at least one row.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return f.getView() != null && ((RecyclerView) f.getView().findViewById(R.id.rv)).getChildCount() > 0;
        });
        return f.getView().findViewById(R.id.rv);
    }

    private static String title(RecyclerView rv) {
        // Reads only the first row, so the tests rely on this worker's one record being that row.
        return ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString();
    }

    private static ReceiptActivity receipts() {
        return Robolectric.buildActivity(ReceiptActivity.class).setup().get();
    }

    private static Intent nextStarted() {
        // Reads from the application's shadow, so it sees intents started by any activity or
        // popup; each call takes one intent off the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aSubmittedTaskIsListedUnderReview() throws Exception {
        submit();
        // A submitted record is expected on tab 2.
        assertEquals("校园生活小问卷", title(tab(receipts(), 2)));
    }

    @Test
    public void aRefusedTaskIsRedoneFromTheList() throws Exception {
        submit();
        review("3");
        // A refused record is expected on tab 3, where the row's button leads to redoing the task.
        RecyclerView rv = tab(receipts(), 3);
        rv.getChildAt(0).findViewById(R.id.tvGiveUp).performClick();
        // Intents other than TaskDetailActivity are taken off the queue and skipped until that one
        // appears.
        waitUntil(() -> {
            Intent next = nextStarted();
            return next != null && next.getComponent().getClassName().equals(TaskDetailActivity.class.getName());
        });
        // After the redo, the server is expected to report status 1 for the record.
        assertEquals(1, status(recId));
    }

    @Test
    public void theWorkerAnswersARefusal() throws Exception {
        submit();
        review("3");
        Activity a = Robolectric.buildActivity(ReceiptReasonActivity.class,
                new Intent().putExtra("RecId", recId).putExtra("TaskId", "4")).setup().get();
        LinearLayout reasons = a.findViewById(R.id.llReasons);
        // The single row is the refusal reason sent by review.
        waitUntil(() -> reasons.getChildCount() == 1);
        assertEquals("学校写错了", ((TextView) reasons.getChildAt(0).findViewById(R.id.tvReasonMsg)).getText().toString());
        a.findViewById(R.id.tvReply).performClick();
        // The reply box lives in a popup over the activity, so it is looked up through overlay
        // once the popup is built.
        waitUntil(() -> overlay(a, R.id.edReply) != null);
        overlay(a, R.id.btn_ok).performClick();
        // An empty reply is refused with a toast before any reply row is added.
        waitToast("回复内容不能空");
        ((EditText) overlay(a, R.id.edReply)).setText("是北京大学");
        overlay(a, R.id.btn_ok).performClick();
        // A second row appears once the reply is saved, labelled as the worker's own.
        waitUntil(() -> reasons.getChildCount() == 2);
        assertEquals("我的回复", ((TextView) reasons.getChildAt(1).findViewById(R.id.tvReasonWho)).getText().toString());
    }

    @Test
    public void theWorkerAppealsARefusalInOneGroup() throws Exception {
        submit();
        review("3");
        Activity a = Robolectric.buildActivity(ReceiptReasonActivity.class,
                new Intent().putExtra("RecId", recId).putExtra("TaskId", "4")).setup().get();
        // Waits for the reason to load before the first appeal tap.
        waitUntil(() -> ((LinearLayout) a.findViewById(R.id.llReasons)).getChildCount() == 1);
        // Two taps: the second must reuse the group the first made, so the appeal list still
        // totals 1 and the same GroupId is opened.
        for (int tap = 0; tap < 2; tap++) {
            a.findViewById(R.id.tvAppeal).performClick();
            // A one-slot array, because the lambda below can only assign to an element of a final
            // local.
            Intent[] group = new Intent[1];
            waitUntil(() -> {
                Intent next = nextStarted();
                // Only a ChatActivity intent with isSingle false is kept; any other intent is
                // taken off the queue and dropped.
                if (next != null && next.getComponent().getClassName().equals(ChatActivity.class.getName())
                        && !next.getBooleanExtra("isSingle", true)) group[0] = next;
                return group[0] != null;
            });
            com.alibaba.fastjson.JSONObject page = api("/im/getAppealComplainList", "{\"taskId\":\"4\",\"type\":\"2\"}")
                    .getJSONObject("data").getJSONObject("page");
            assertEquals(1, page.getIntValue("total"));
            assertEquals(page.getJSONArray("list").getJSONObject(0).getString("imGroupId"), group[0].getStringExtra("GroupId"));
            // Once the group intent is taken, nothing else should have been started by this tap.
            assertNull(nextStarted()); // the group alone
        }
    }

    @Test
    public void aFinishedTaskIsEvaluatedOnce() throws Exception {
        submit();
        review("6");
        ReceiptActivity a = receipts();
        // A finished record is on tab 4; its row's button there opens the rating popup.
        tab(a, 4).getChildAt(0).findViewById(R.id.tvGiveUp).performClick();
        overlay(a, R.id.tvSure).performClick();
        // Confirming with no rating is refused with a toast.
        waitToast("请选择评分");
        ((RatingBar) overlay(a, R.id.ratingGrade)).setRating(5);
        overlay(a, R.id.tvSure).performClick();
        waitToast("评价成功");
        // A second evaluation made directly against the API is rejected, which shows the first was
        // stored.
        assertEquals("您已评价过", api("/evaluate/addEva", "{\"recId\":\"" + recId + "\",\"grade\":\"5\"}").getString("msg"));
        // The task's detail page then shows the record as done.
        Worker.waitText(Robolectric.buildActivity(TaskDetailActivity.class, Worker.taskIntent("4")).setup().get(), R.id.tvApplyTask, "已完成");
    }

    @Test
    public void aReportNeedsAReasonAndGivesTheTaskUp() throws Exception {
        ReceiptActivity list = receipts();
        // Tab 1 holds the taken but not yet submitted record; in its popup tvCancel is the path
        // that starts ReportActivity.
        tab(list, 1).getChildAt(0).findViewById(R.id.tvGiveUp).performClick();
        overlay(list, R.id.tvCancel).performClick();
        Activity report = Robolectric.buildActivity(ReportActivity.class, nextStarted()).setup().get();
        report.findViewById(R.id.tvSubmit).performClick();
        // An empty reason is refused with a toast before anything is sent.
        waitToast("请填写意见");
        ((EditText) report.findViewById(R.id.edReason)).setText("步骤打不开");
        report.findViewById(R.id.tvSubmit).performClick();
        waitUntil(report::isFinishing);
        // status throws while a request fails; that counts as not yet, and polling continues until
        // the server reports 4.
        waitUntil(() -> {
            try {
                return status(recId) == 4;
            } catch (Exception e) {
                return false;
            }
        });
    }
}
