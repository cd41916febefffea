/*
 * Runs the publisher's task-management screens under Robolectric against the backend that
 * TestServers starts, and checks what each screen does through the same HTTP API the app uses.
 * loginPublisher (or openMyTasks) must run first, because it fills the static token and id that
 * listedTask, mine, plans and every publisher call depend on. Workers are registered fresh and
 * take or submit tasks through the API. Each test then clicks buttons and popups on screen and
 * polls the backend with waitUntil until the expected state appears. Lists and popups are measured
 * and laid out by hand so that their rows exist as views.
 */
package com.brivania.help_cat.manage;

import static com.brivania.help_cat.TestServers.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.chat.ChatActivity;
import com.brivania.help_cat.activity.task.AppealComplainActivity;
import com.brivania.help_cat.activity.task.AutoRefreshActivity;
import com.brivania.help_cat.activity.task.AutoRefreshEditActivity;
import com.brivania.help_cat.activity.task.DoingTaskActivity;
import com.brivania.help_cat.activity.task.ExamineRecordActivity;
import com.brivania.help_cat.activity.task.PendingReleaseTaskActivity;
import com.brivania.help_cat.activity.task.PublishTaskActivity;
import com.brivania.help_cat.activity.task.TaskExamineActivity;
import com.brivania.help_cat.model.UserLoginModel;
import com.brivania.help_cat.utils.SessionUtils;
import com.brivania.help_cat.utils.UserUtils;
import com.hzbangbang.hzb.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.realm.Realm;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Managing my published tasks (PublishTaskActivity / FG_MyRelease), reviewing submissions (TaskExamineActivity), a task's lists, refresh plans and appeals. */
@RunWith(RobolectricTestRunner.class)
public class ManageTest {
    /**
     * The publisher's token and user id, set by loginPublisher and shared by all tests in the
     * class. Both are null until it runs.
     */
    private static String publisher, publisherId;
    /**
     * A counter added to the clock value when making worker phone numbers, so two workers made
     * within the same microsecond still get different numbers.
     */
    private static int next;

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    /**
     * Posts the JSON text as one form field named param and parses the reply as a JSON object. The
     * token header is added only when a token is given, so login and registration pass null. The
     * call is synchronous and builds its own client each time.
     */
    private static JSONObject api(String path, String param, String token) throws Exception {
        Request.Builder b = new Request.Builder().url(TestServers.backend.baseUrl() + path)
                .post(new FormBody.Builder().add("param", param).build());
        if (token != null) b.header("token", token);
        return JSON.parseObject(new OkHttpClient().newCall(b.build()).execute().body().string());
    }

    /** Logs the app in as the seed publisher 13800000001, as a login saves it. */
    private static void loginPublisher() throws Exception {
        JSONObject login = api("/user/login", "{\"loginType\":\"4\",\"phone\":\"13800000001\",\"pwd\":\"123456\"}", null);
        // Rebinds the raw reply to the app's login model through JSON text. Earlier login state is
        // cleared before the user goes to Realm and the token to the session, so the app sees only
        // this publisher.
        UserLoginModel user = JSON.parseObject(login.toJSONString(), UserLoginModel.class);
        UserUtils.clearLoginState();
        UserUtils.saveLoginUserInfo(user, Realm.getDefaultInstance());
        publisher = user.getData().getToken();
        publisherId = user.getData().getUserId();
        SessionUtils.saveToken(publisher);
    }

    /** A new task of the publisher's, waited for until its review passes and it is on sale. */
    private static JSONObject listedTask() throws Exception {
        // The nanosecond suffix keeps titles unique, and mine depends on that to pick this task
        // out of the publisher's list.
        String title = "管理测试" + System.nanoTime();
        api("/task/saveTask", "{\"typeId\":\"1\",\"title\":\"" + title + "\",\"projectName\":\"测试\",\"siglePrice\":\"1\",\"totalCount\":\"5\","
                + "\"steps\":[{\"sort\":\"1\",\"type\":7,\"collectInfo\":\"手机号\",\"explain\":\"填写手机号\"}]}", publisher);
        // The result goes into a one-element array because a lambda can only capture effectively
        // final locals. waitUntil keeps polling tab 1 until the new task shows there.
        JSONObject[] t = new JSONObject[1];
        waitUntil(() -> (t[0] = mine(title, 1)) != null);
        return t[0];
    }

    /** The publisher's task of this title on the given tab (1 on sale, 2 under review, 3 off sale), or null. */
    private static JSONObject mine(String title, int tab) {
        try {
            // Reads one page of 50 tasks and matches titles exactly, so a task beyond the first 50
            // counts as absent.
            JSONArray list = api("/task/myPublishTask", "{\"status\":\"" + tab + "\",\"pageSize\":\"50\",\"pageNum\":\"1\"}", publisher)
                    .getJSONObject("data").getJSONObject("page").getJSONArray("list");
            for (int i = 0; i < list.size(); i++) if (title.equals(list.getJSONObject(i).getString("title"))) return list.getJSONObject(i);
            return null;
        } catch (Exception e) {
            // Any failure becomes an unchecked AssertionError, so callers such as waitUntil
            // conditions need no throws clause and a failed request fails the test.
            throw new AssertionError(e);
        }
    }

    /** A new worker who takes the task; returns its token, receipt id and nickname. */
    private static String[] takenBy(JSONObject task) throws Exception {
        // Builds an 11-digit number: 1391 followed by seven zero-padded digits of (microseconds +
        // counter) mod 10^7. For example, 123456789012 µs with next 0 gives 6789012, so the phone
        // is 13916789012.
        String phone = "1391" + String.format("%07d", (System.nanoTime() / 1000 + next++) % 10000000);
        // A code must be requested before registering. The code the test backend recorded for this
        // phone is read back on the next line.
        api("/user/getCode", "{\"phone\":\"" + phone + "\",\"type\":\"4\"}", null);
        JSONObject user = api("/user/registByPhone", "{\"phone\":\"" + phone + "\",\"pwd\":\"123456\",\"code\":\""
                + TestServers.backend.smsCode(phone) + "\"}", null).getJSONObject("data");
        String token = user.getString("token");
        // The receipt id returned here identifies this worker's attempt in the later doing,
        // examine and IM calls.
        String recId = api("/task/taskRecAdd", "{\"taskId\":\"" + task.getString("id") + "\"}", token).getJSONObject("data").getString("recId");
        return new String[]{token, recId, user.getJSONObject("userInfo").getString("nickName")};
    }

    /** A new worker who takes the task and submits a value; returns its token, receipt id and nickname. */
    private static String[] submittedBy(JSONObject task) throws Exception {
        String[] w = takenBy(task);
        // Submits step 1, the single type-7 step that listedTask creates, with a phone-number
        // value.
        api("/task/doingTask", "{\"doingArr\":[{\"recId\":\"" + w[1] + "\",\"taskId\":\"" + task.getString("id")
                + "\",\"sort\":1,\"type\":7,\"val\":\"13900000000\"}]}", w[0]);
        return w;
    }

    /**
     * Returns entry 0 of the worker's receipts, queried with status -1. Every worker here takes
     * exactly one task, so that entry is the receipt for it.
     */
    private static JSONObject rec(String[] worker) {
        try {
            return api("/task/myRecTask", "{\"status\":\"-1\",\"pageNum\":\"1\",\"pageSize\":\"20\"}", worker[0])
                    .getJSONObject("data").getJSONObject("page").getJSONArray("list").getJSONObject(0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The account of type 1; the pass test compares it before and after the review.
     */
    private static double cash(String[] worker) throws Exception {
        return api("/user/getUserSingleAccountInfo", "{\"accountType\":\"1\"}", worker[0]).getJSONObject("data").getDoubleValue("account");
    }

    private static RecyclerView onSaleList(Activity a) {
        // The first fragment is taken to be the on-sale tab. Its view must already exist, so the
        // activity must be set up first.
        Fragment f = ((PublishTaskActivity) a).getSupportFragmentManager().getFragments().get(0);
        return f.getView().findViewById(R.id.rv);
    }

    /** The on-sale row of the task as the list shows it now, or null (time moves on, for the refresh animation). */
    private static View find(Activity a, String title) {
        // Moves the main looper on by 100 ms at each call, so pending UI work and the refresh
        // animation advance between polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView rv = onSaleList(a);
        rv.measure(0, 0);
        // Lays the list out on a 1080 by 20000 area so it binds child views for many rows. Without
        // a layout it has no children to search.
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tvTaskTitle);
            if (t != null && title.equals(t.getText().toString())) return rv.getChildAt(i);
        }
        return null;
    }

    private static View row(Activity a, String title) throws InterruptedException {
        // Polls until the row appears, then finds it once more to return it. That second find
        // advances the looper another 100 ms.
        waitUntil(() -> find(a, title) != null);
        return find(a, title);
    }

    /** The first row of the screen's list (rv) once laid out, or null. */
    private static View firstRow(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        return rv.getChildAt(0);
    }

    private static String firstRowText(Activity a, int id) {
        View row = firstRow(a);
        // Null while no row is laid out yet, so waitUntil conditions can compare it without a null
        // check.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View overlay(Activity a, int id) {
        // Searches from the activity window's decor view rather than the content view. Returns
        // null while no view with the id is attached there.
        return a.getWindow().getDecorView().findViewById(id);
    }

    private static void clickOverlay(Activity a, int id) throws InterruptedException {
        waitUntil(() -> overlay(a, id) != null);
        overlay(a, id).performClick();
    }

    /** Opens the task's "more" menu and picks its n-th operation. */
    private static void more(Activity a, String title, int n) throws InterruptedException {
        // The menu positions these tests use: 0 toggles pause and resume, and 3 opens the
        // add-count dialog.
        row(a, title).findViewById(R.id.llMore).performClick();
        pick(a, R.id.rvTaskManageMore, n);
    }

    /** Taps the n-th row of a popup's list once it shows. */
    private static void pick(Activity a, int list, int n) throws InterruptedException {
        waitUntil(() -> overlay(a, list) != null);
        RecyclerView menu = (RecyclerView) overlay(a, list);
        // The popup list is laid out by hand like the screen lists, so getChildAt(n) exists only
        // for rows that fit within 2000 pixels.
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 2000);
        menu.getChildAt(n).performClick();
    }

    private static Activity openMyTasks() throws Exception {
        loginPublisher();
        // Logging in first means the screen's first load already carries the publisher's token.
        return Robolectric.buildActivity(PublishTaskActivity.class).setup().get();
    }

    @Test
    public void onSaleTabListsTheBackendsTasks() throws Exception {
        Activity a = openMyTasks();
        // Reads page 1 with size 20 to compare against the adapter. Entry 0 is read, so the
        // publisher must already have at least one task on sale.
        JSONArray expected = api("/task/myPublishTask", "{\"status\":\"1\",\"pageSize\":\"20\",\"pageNum\":\"1\"}", publisher)
                .getJSONObject("data").getJSONObject("page").getJSONArray("list");
        // Waiting for the first row shows the screen has loaded before the counts are compared.
        row(a, expected.getJSONObject(0).getString("title"));
        assertEquals(expected.size(), onSaleList(a).getAdapter().getItemCount());
    }

    @Test
    public void pauseThenResumeChangesTheStatusAtTheBackend() throws Exception {
        Activity a = openMyTasks();
        // The task is created after the screen opened, so the list must refresh before more can
        // find its row.
        String title = listedTask().getString("title");
        more(a, title, 0);
        clickOverlay(a, R.id.tvSure);
        // The backend status reads 4 after pausing, while the task stays on tab 1. The label is
        // awaited next so that the second tap acts on an updated row.
        waitUntil(() -> mine(title, 1).getIntValue("status") == 4);
        waitUntil(() -> find(a, title) != null && "已暂停".equals(((TextView) find(a, title).findViewById(R.id.tvTaskStatus)).getText().toString()));
        more(a, title, 0);
        clickOverlay(a, R.id.tvSure);
        // The second tap on the same item resumes the task, and the status reads 2.
        waitUntil(() -> mine(title, 1).getIntValue("status") == 2);
    }

    @Test
    public void addCountRaisesTheCountAndRefusesWhatTheBalanceCannotPay() throws Exception {
        Activity a = openMyTasks();
        String title = listedTask().getString("title");
        more(a, title, 3);
        // Waiting for the count field also waits for the dialog. Its title is then checked to
        // confirm the right dialog opened.
        clickOverlay(a, R.id.editRecommendNum);
        assertEquals("增加任务数量", ((TextView) overlay(a, R.id.tvTaskManageTitleTip)).getText().toString());
        ((EditText) overlay(a, R.id.editRecommendNum)).setText("9999");
        // The toast is read right after the click, so the refusal happens synchronously. The
        // dialog stays open because the next lines reuse its field.
        overlay(a, R.id.btn_ok).performClick();
        assertEquals("任务余额不足，请先充值", ShadowToast.getTextOfLatestToast());
        ((EditText) overlay(a, R.id.editRecommendNum)).setText("2");
        overlay(a, R.id.btn_ok).performClick();
        // listedTask creates 5 copies, so adding 2 gives a totalCount of 7.
        waitUntil(() -> mine(title, 1).getIntValue("totalCount") == 7);
    }

    @Test
    public void passPaysTheWorkerAndRejectNeedsAReason() throws Exception {
        loginPublisher();
        JSONObject task = listedTask();
        // Two submissions: one remains pending after the pass, so the reject has something to act
        // on.
        String[] first = submittedBy(task), second = submittedBy(task);
        double firstCash = cash(first), secondCash = cash(second);
        Activity a = Robolectric.buildActivity(TaskExamineActivity.class,
                new Intent().putExtra("TaskId", task.getString("id")).putExtra("RecID", task.getString("id"))).setup().get();
        waitUntil(() -> "待审核：2".equals(((TextView) a.findViewById(R.id.tvExamineCount)).getText().toString())
                && ((RecyclerView) a.findViewById(R.id.rvContent)).getAdapter().getItemCount() == 1);
        // Remembers whose submission is shown, to detect later that the next one has loaded.
        String shown = ((TextView) a.findViewById(R.id.tvNickName)).getText().toString();
        a.findViewById(R.id.btnPass).performClick();
        clickOverlay(a, R.id.tvSure);
        // Which submission appears first is not fixed, so the test finds the one whose receipt
        // reached status 6.
        waitUntil(() -> rec(first).getIntValue("status") == 6 || rec(second).getIntValue("status") == 6);
        String[] passed = rec(first).getIntValue("status") == 6 ? first : second, other = passed == first ? second : first;
        // listedTask prices each copy at 1, so the passed worker's balance rises by exactly 1 (for
        // example 0 to 1), within 0.001.
        assertEquals((passed == first ? firstCash : secondCash) + 1, cash(passed), 0.001);
        // the next submission's detail is loaded (reject acts on the one shown)
        waitUntil(() -> "待审核：1".equals(((TextView) a.findViewById(R.id.tvExamineCount)).getText().toString())
                && !shown.equals(((TextView) a.findViewById(R.id.tvNickName)).getText().toString()));
        a.findViewById(R.id.btnReject).performClick();
        // Confirming with an empty reply is refused with a toast. The reply field stays open for
        // the reason entered next.
        clickOverlay(a, R.id.btn_ok);
        assertEquals("回复内容不能空", ShadowToast.getTextOfLatestToast());
        ((EditText) overlay(a, R.id.edReply)).setText("截图不清晰");
        overlay(a, R.id.btn_ok).performClick();
        // The rejected worker's receipt moves to status 3.
        waitUntil(() -> rec(other).getIntValue("status") == 3);
    }

    @Test
    public void doingAndFinishedListsShowTheirWorkers() throws Exception {
        loginPublisher();
        JSONObject task = listedTask();
        String[] doing = takenBy(task), done = submittedBy(task);
        // Passes the submitter's receipt directly through the API, so only the taker is still in
        // progress.
        api("/task/examineTaskOfPublish", "{\"recId\":\"" + done[1] + "\",\"status\":\"6\"}", publisher);
        Activity d = Robolectric.buildActivity(DoingTaskActivity.class, new Intent().putExtra("TaskID", task.getString("id"))).setup().get();
        waitUntil(() -> doing[2].equals(firstRowText(d, R.id.tvDoingTaskName)));
        // The passed submitter is no longer listed; only the taker is.
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.rv)).getAdapter().getItemCount());
        Activity f = Robolectric.buildActivity(ExamineRecordActivity.class,
                new Intent().putExtra("TaskId", task.getString("id")).putExtra("isFinish", true)).setup().get();
        waitUntil(() -> done[2].equals(firstRowText(f, R.id.tv_title)));
        Activity p = Robolectric.buildActivity(PendingReleaseTaskActivity.class, new Intent().putExtra("TaskID", task.getString("id"))).setup().get();
        // String.valueOf turns a not-yet-loaded null into "null", so the check keeps polling
        // instead of throwing.
        waitUntil(() -> String.valueOf(firstRowText(p, R.id.tvDoingTaskTime)).startsWith("释放时间："));
    }

    @Test
    public void aRefreshPlanAddedOnItsScreenIsListedAndPaused() throws Exception {
        loginPublisher();
        JSONObject task = listedTask();
        ActivityController<AutoRefreshActivity> list = Robolectric.buildActivity(AutoRefreshActivity.class,
                new Intent().putExtra("TaskId", task.getString("id")).putExtra("TaskTitle", task.getString("title"))).setup();
        list.get().findViewById(R.id.tvRight).performClick();
        // Builds the edit screen from the intent the add button started, so it receives whatever
        // extras the list screen passed.
        Activity edit = Robolectric.buildActivity(AutoRefreshEditActivity.class, shadowOf(list.get()).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.etName)).setText("早间刷新");
        // Each time field opens a date dialog, then a second dialog once the date is confirmed;
        // both are accepted in turn.
        for (int id : new int[]{R.id.tvStartTime, R.id.tvEndTime}) {
            edit.findViewById(id).performClick();
            DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // Moves the end date to January 1 (month 0) of next year, so it falls after the start
            // date, which is left at today.
            if (id == R.id.tvEndTime) date.updateDate(date.getDatePicker().getYear() + 1, 0, 1);
            confirm(date);
            confirm((AlertDialog) ShadowDialog.getLatestDialog());
        }
        edit.findViewById(R.id.tvTimeLimit).performClick();
        pick(edit, R.id.rvTaskTimeList, 2);
        edit.findViewById(R.id.btnSave).performClick();
        // The edit screen finishing is the sign that the save went through.
        waitUntil(edit::isFinishing);
        // Takes the list screen through pause and resume so it can load the new plan.
        list.pause().resume();
        waitUntil(() -> "20分钟一次，不重复".equals(firstRowText(list.get(), R.id.tvImTime)));
        firstRow(list.get()).findViewById(R.id.tvStartAndStopBut).performClick();
        // After the start/stop tap, the backend reports the first plan's status as 0, and its name
        // is still the one entered.
        waitUntil(() -> plans(task).getJSONObject(0).getIntValue("status") == 0);
        assertEquals("早间刷新", plans(task).getJSONObject(0).getString("name"));
    }

    private static void confirm(AlertDialog dialog) {
        // Clicks the positive button, then idles the main looper so work posted by the click, such
        // as showing the next dialog, runs before ShadowDialog is read again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONArray plans(JSONObject task) {
        try {
            // Entry 0 is read by the caller; it is the only plan this test adds.
            return api("/taskAutoRefresh/getAutoRefreshs", "{\"taskId\":\"" + task.getString("id") + "\"}", publisher).getJSONObject("data").getJSONArray("list");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void contactingTheWorkerFilesAComplaintAgainstThemThatOnlyThePublisherRevokes() throws Exception {
        loginPublisher();
        JSONObject task = listedTask();
        String[] worker = submittedBy(task);
        Activity a = Robolectric.buildActivity(TaskExamineActivity.class, new Intent().putExtra("TaskId", task.getString("id"))).setup().get();
        waitUntil(() -> worker[2].equals(((TextView) a.findViewById(R.id.tvNickName)).getText().toString()));
        a.findViewById(R.id.tvContact).performClick();
        // Peeks without consuming until an intent has been started, then takes it.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(task.getString("title") + "【投诉】", chat.getStringExtra("GroupTitle"));
        // Type 3 lists the task's complaints. Entry 0 is the one the contact created, since its
        // group id matches the chat's.
        JSONObject complaint = api("/im/getAppealComplainList", "{\"taskId\":\"" + task.getString("id") + "\",\"type\":\"3\",\"pageNum\":\"1\",\"pageSize\":\"20\"}",
                publisher).getJSONObject("data").getJSONObject("page").getJSONArray("list").getJSONObject(0);
        assertEquals(chat.getStringExtra("GroupId"), complaint.getString("imGroupId"));
        assertEquals(worker[2], complaint.getString("nickName"));
        String cancel = "{\"id\":\"" + complaint.getString("id") + "\"}";
        // The worker's revoke returns code 0 and the publisher's returns 1.
        assertEquals(0, api("/im/cancelImMsg", cancel, worker[0]).getIntValue("code"));
        assertEquals(1, api("/im/cancelImMsg", cancel, publisher).getIntValue("code"));
    }

    @Test
    public void anAppealIsListedAndLeadsToItsGroupChat() throws Exception {
        loginPublisher();
        JSONObject task = listedTask();
        String[] worker = submittedBy(task);
        // The worker opens the appeal group through the API, addressed to the publisher's user id.
        // The chat must later open this group id.
        String group = api("/im/createImMsg", "{\"chatType\":1,\"type\":2,\"recId\":\"" + worker[1] + "\",\"taskId\":\"" + task.getString("id")
                + "\",\"taskUserId\":\"" + publisherId + "\",\"groupName\":\"申诉\"}", worker[0]).getJSONObject("data").getString("imGroupId");
        // Type "2" matches the type the group was created with.
        Activity a = Robolectric.buildActivity(AppealComplainActivity.class, new Intent().putExtra("AppealComplainType", "2")
                .putExtra("TaskID", task.getString("id")).putExtra("GroupName", task.getString("projectName"))).setup().get();
        waitUntil(() -> "待处理".equals(firstRowText(a, R.id.tv_evaluate_time)));
        assertEquals(worker[2], firstRowText(a, R.id.tvDoingTaskName));
        firstRow(a).performClick();
        // Tapping a row opens an operations popup; its first entry starts the chat.
        pick(a, R.id.rvAppealComplainOperation, 0);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(group, chat.getStringExtra("GroupId"));
    }
}
