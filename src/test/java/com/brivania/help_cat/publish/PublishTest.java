/*
 * Robolectric tests of publishing through EditTaskActivity: picking a type, filling the project
 * page, adding steps and confirming. They run against the shared backend, or against a second
 * BackendServer seeded for the job flow. Each test logs in directly on the backend, stores the
 * token and UserID where the app reads them, and drives the editor held in the field a with open,
 * typeCell, fill, next and tap. Dialogs are found by walking the window's decor view with pop and
 * find. Results are checked on screen and, through call, on the backend. clean empties the stored
 * session and the saved draft before each test.
 */
package com.brivania.help_cat.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.EditTaskActivity;
import com.brivania.help_cat.activity.task.RelatedTaskListActivity;
import com.brivania.help_cat.activity.web.AC_Web;
import com.brivania.help_cat.constant.AppConstants;
import com.brivania.help_cat.fragment.public_task.PublicTaskFinishStepFragment;
import com.brivania.help_cat.model.been.SaveTaskBeen;
import com.brivania.help_cat.model.been.SaveTaskStepBeen;
import com.brivania.help_cat.model.bus.RelateTaskChoiceBus;
import com.brivania.help_cat.utils.UserUtils;
import com.brivania.help_cat.widget.TypeFourPop;
import com.brivania.help_cat.widget.pop.FollowDialog;
import com.brivania.help_cat.widget.pop.TipOneButDialog;
import com.hzbangbang.hzb.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import io.realm.RealmList;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.backend.BackendServer;

/** Publishing a task (three pages) or a job (two pages) through EditTaskActivity. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * These are the project page fields in the order fill takes its values: name, title,
     * explanation, price, count.
     */
    private static final int[] PROJECT = {R.id.etProjectName, R.id.etProjectTitle, R.id.etProjectExplain, R.id.etPrice, R.id.etCount};
    private EditTaskActivity a;

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Before
    public void clean() {
        // Clearing the store and the saved draft stops a draft saved by an earlier test, as
        // tooLittleBalanceAsksToRecharge does, from being loaded by the next open.
        SPUtils.getInstance("newxzk").clear();
        UserUtils.clearSaveTask();
    }

    @Test
    public void aTaskPublishedInThreeStepsWaitsForReview() throws Exception {
        String base = TestServers.backend.baseUrl(), token = login(base, "13800000001");
        // The balance is read before publishing so that the charge can be checked at the end.
        double before = balance(base, token);
        open();
        typeCell(0).performClick();
        next();
        fill(PROJECT, "签到项目", "关注公众号并截图", "关注后截图上传", "1", "10");
        // Opens the audit time picker, whose option is then tapped by its text.
        a.findViewById(R.id.llAuditTime).performClick();
        tap("2天");
        next();
        // A copy-data step takes a description and its data text, then is confirmed with btn_ok.
        TypeFourPop copy = addStep("复制数据", "复制口令");
        ((EditText) copy.findViewById(R.id.ed_data)).setText("HC2024");
        copy.findViewById(R.id.btn_ok).performClick();
        TypeFourPop shot = addStep("验证图", "上传关注截图");
        // A screenshot step needs a real image, so a 40 by 40 PNG is written to the editor's
        // cache.
        File png = new File(a.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the photo picker answers with the chosen file, which the step page uploads
        Intent picked = new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(png.getPath())));
        // The picker's answer is delivered straight to the step fragment with the request code and
        // RESULT_OK.
        fragment(PublicTaskFinishStepFragment.class).onActivityResult(233, Activity.RESULT_OK, picked);
        // Waits, while running the main looper, until the step pop hides iv_selected_pic, which
        // happens after the upload the picked file triggers.
        await(() -> shot.findViewById(R.id.iv_selected_pic).getVisibility() == View.GONE);
        shot.findViewById(R.id.btn_ok).performClick();
        next();
        // On the last page, next asks for confirmation with a FollowDialog; confirming sends the
        // task.
        pop(FollowDialog.class).findViewById(R.id.tvSure).performClick();
        await(() -> pop(TipOneButDialog.class) != null);
        assertEquals("发布任务申请成功！", text(pop(TipOneButDialog.class), R.id.tvContent));
        JSONObject task = underReview(base, token);
        assertEquals("关注公众号并截图", task.getString("title"));
        assertEquals(0, task.getIntValue("examineStatus"));
        assertEquals(5, task.getIntValue("examineTime"));
        // The balance must have dropped by exactly 11 from the value read before the editor
        // opened, within 0.001.
        assertEquals(before - 11, balance(base, token), 0.001);
        pop(TipOneButDialog.class).findViewById(R.id.tvSure).performClick();
        // Confirming the success dialog closes the editor.
        assertTrue(a.isFinishing());
    }

    @Test
    public void missingFieldsAreRefusedWithTheirMessages() throws Exception {
        login(TestServers.backend.baseUrl(), "13800000001");
        open();
        // A next on the type page with no type chosen is refused with a toast.
        next();
        assertEquals("请选择项目类型", ShadowToast.getTextOfLatestToast());
        typeCell(0).performClick();
        next();
        fill(PROJECT, "", "关注公众号并截图", "关注后截图上传", "1", "10");
        // An empty project name is refused, and the pager stays on page 1, the project page.
        next();
        assertEquals("请填写项目名称", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        // A unit price of 0.1 falls under the 0.5 minimum named in the toast.
        fill(PROJECT, "签到项目", "关注公众号并截图", "关注后截图上传", "0.1", "10");
        next();
        assertEquals("任务单价不能小于0.5", ShadowToast.getTextOfLatestToast());
        fill(PROJECT, "签到项目", "关注公众号并截图", "关注后截图上传", "1", "10");
        // The first next leaves the now valid project page; the second, on a step page with no
        // steps, is refused.
        next();
        next();
        assertEquals("至少添加1个验证图步骤", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tooLittleBalanceAsksToRecharge() throws Exception {
        String base = TestServers.backend.baseUrl();
        login(base, "13800000002");
        // The wallet address is stored so that the recharge dialog has a page to open.
        SPUtils.getInstance("newxzk").put("SP_KEY_WALLET", base + "/h5/wallet");
        // a saved draft of 100 × 100 yuan, more than this account holds
        SaveTaskBeen draft = new SaveTaskBeen();
        draft.setTypeId("1");
        draft.setLessAccount(0.5);
        draft.setLessPublishCount(5);
        draft.setProjectName("签到项目");
        draft.setTitle("关注公众号并截图");
        draft.setRemarks("关注后截图上传");
        draft.setSiglePrice("100");
        draft.setTotalCount("100");
        draft.setTaskingTime("2");
        draft.setExamineTime("4");
        RealmList<SaveTaskStepBeen> steps = new RealmList<>();
        // Two steps, each carrying a value and an image name, so the restored step page holds two
        // entries.
        for (int type : new int[]{4, 6}) {
            SaveTaskStepBeen step = new SaveTaskStepBeen();
            step.setType(type);
            step.setExplain("步骤" + type);
            step.setVal("HC2024");
            step.setImgUrl("shot.png");
            steps.add(step);
        }
        draft.setSteps(steps);
        // Saved through Realm as the draft that open() loads, so the pages pass with no typing.
        UserUtils.saveOrUpdatePublishTask(draft, Realm.getDefaultInstance());
        open();
        // These two nexts pass the type and project pages using only the draft's values.
        next();
        next();
        assertEquals(2, fragment(PublicTaskFinishStepFragment.class).getSaveTaskStepBeenList().size());
        next();
        pop(FollowDialog.class).findViewById(R.id.tvSure).performClick();
        // The server refuses the 100 by 100 task; a toast appears and then a recharge
        // FollowDialog.
        await(() -> "余额不足，请先充值".equals(ShadowToast.getTextOfLatestToast()));
        FollowDialog recharge = pop(FollowDialog.class);
        assertEquals("任务余额不足，请先充值", text(recharge, R.id.tvContent));
        recharge.findViewById(R.id.tvSure).performClick();
        // Confirming the recharge dialog starts AC_Web at the stored wallet address.
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(AC_Web.class.getName(), web.getComponent().getClassName());
        assertEquals(base + "/h5/wallet", web.getStringExtra("url"));
    }

    @Test
    public void aJobIsPublishedInTheTwoPageFlow() throws Exception {
        // a backend that offers the two-page (job) flow and reviews slowly
        JSONObject seed = JSON.parseObject(BackendServer.defaultSeed());
        // Two tab titles turn the editor into two pages, and a long review time keeps the job in
        // the under-review list.
        seed.put("publishTabs", Arrays.asList("选择类型", "发布岗位"));
        seed.put("reviewSeconds", 3600);
        BackendServer jobs = new BackendServer(seed.toJSONString());
        jobs.start(0);
        // The app's API base is pointed at the job server and is restored in finally, so later
        // tests reach the shared backend again.
        String main = AppConstants.ApiBaseUrl;
        AppConstants.ApiBaseUrl = jobs.baseUrl();
        try {
            String token = login(jobs.baseUrl(), "13800000001");
            open();
            typeCell(0).performClick();
            next();
            fill(new int[]{R.id.etJobTitle, R.id.etJobContent, R.id.etSettlement, R.id.etUnit, R.id.etJobPrice, R.id.etWorkDay, R.id.etWorkHour},
                    "仓库分拣员", "负责快递分拣", "日结", "元/天", "150", "周一至周五", "每天8小时");
            // Every job field except the address is filled, so the address check is the one that
            // fails.
            next();
            assertEquals("请填写工作地点", ShadowToast.getTextOfLatestToast());
            fill(new int[]{R.id.etAddress}, "西湖区文三路1号");
            next();
            // In this flow no confirmation dialog comes before the success dialog.
            await(() -> pop(TipOneButDialog.class) != null);
            pop(TipOneButDialog.class).findViewById(R.id.tvSure).performClick();
            assertTrue(a.isFinishing());
            JSONObject job = underReview(jobs.baseUrl(), token);
            assertEquals("仓库分拣员", job.getString("title"));
            assertEquals(1, job.getIntValue("employType"));
        } finally {
            AppConstants.ApiBaseUrl = main;
            jobs.stop();
        }
    }

    @Test
    public void aPublishedTaskOpensForEditingWithItsSavedValues() throws Exception {
        login(TestServers.backend.baseUrl(), "13800000001");
        // TaskID 2 with IsTaskModify opens that published task for editing instead of a blank
        // editor.
        Intent edit = new Intent().putExtra("TaskID", "2").putExtra("IsTaskModify", true);
        a = Robolectric.buildActivity(EditTaskActivity.class, edit).setup().get();
        // typeCell returns null until the type lists are laid out; the wait ends once the second
        // type's first child is selected.
        await(() -> typeCell(1) != null && ((ViewGroup) typeCell(1)).getChildAt(0).isSelected());
        assertEquals("编辑任务", text(a.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("关注公众号并点赞三篇文章", text(a.getWindow().getDecorView(), R.id.etProjectTitle));
        // The saved price is shown with two decimals.
        assertEquals("0.80", text(a.getWindow().getDecorView(), R.id.etPrice));
        assertEquals(2, fragment(PublicTaskFinishStepFragment.class).getSaveTaskStepBeenList().size());
    }

    @Test
    public void aTaskOfMineIsChosenAsTheRelatedTask() throws Exception {
        login(TestServers.backend.baseUrl(), "13800000001");
        Chosen listener = new Chosen();
        // The listener is registered before the list opens and unregistered in finally, because
        // the default EventBus is shared by every test.
        EventBus.getDefault().register(listener);
        try {
            RelatedTaskListActivity list = Robolectric.buildActivity(RelatedTaskListActivity.class).setup().get();
            RecyclerView rv = list.findViewById(R.id.rvRelatedTask);
            await(() -> rv.getChildCount() > 0);
            String title = text(rv.getChildAt(0), R.id.tv_title);
            // Tapping a row posts a RelateTaskChoiceBus with that task and closes the list.
            rv.getChildAt(0).performClick();
            assertEquals(title, listener.bus.getTaskTitle());
            assertTrue(list.isFinishing());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Receives the task chosen on the related-task list. */
    public static class Chosen {
        RelateTaskChoiceBus bus;

        @Subscribe
        public void on(RelateTaskChoiceBus bus) {
            this.bus = bus;
        }
    }

    private static JSONObject call(String base, String path, String token, String param) throws Exception {
        FormBody body = new FormBody.Builder().add("param", param).build();
        // The token header is always sent, as an empty string for login. The response is closed
        // once its body has been read.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(base + path).header("token", token).post(body).build()).execute()) {
            return JSON.parseObject(r.body().string());
        }
    }

    /** Logs in on the backend and keeps the session where the app reads it. */
    private static String login(String base, String phone) throws Exception {
        // Seeded accounts log in with the password 123456.
        JSONObject d = call(base, "/user/login", "", "{\"loginType\":\"4\",\"phone\":\"" + phone + "\",\"pwd\":\"123456\"}").getJSONObject("data");
        SPUtils.getInstance("newxzk").put("token", d.getString("token"));
        SPUtils.getInstance("newxzk").put("UserID", d.getString("userId"));
        return d.getString("token");
    }

    private static double balance(String base, String token) throws Exception {
        // Returns the account field of the reply for accountType 0.
        return call(base, "/user/getUserSingleAccountInfo", token, "{\"accountType\":\"0\"}").getJSONObject("data").getDoubleValue("account");
    }

    /** The newest task of the "under review" tab of my published tasks. */
    private static JSONObject underReview(String base, String token) throws Exception {
        // Asks for the first page of 20 and takes the entry at index 0.
        return call(base, "/task/myPublishTask", token, "{\"status\":\"2\",\"pageNum\":\"1\",\"pageSize\":\"20\"}")
                .getJSONObject("data").getJSONObject("page").getJSONArray("list").getJSONObject(0);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        TestServers.waitUntil(() -> {
            // Each poll moves the main looper on by 20 ms, so delayed UI work and network
            // callbacks keep running while the test waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Opens the editor and waits for its pages and the task types. */
    private void open() throws Exception {
        a = Robolectric.buildActivity(EditTaskActivity.class).setup().get();
        // The editor counts as open once the first type cell exists.
        await(() -> typeCell(0) != null);
    }

    /** A type of the first section on the type page. */
    private View typeCell(int i) {
        RecyclerView sections = a.findViewById(R.id.rvTaskChoiceType);
        // Returns null while the sections list is missing or empty; getChildAt also gives null
        // when the section has fewer than i + 1 types.
        if (sections == null || sections.getChildCount() == 0) return null;
        // The types sit in a RecyclerView nested in the first section's row.
        return ((RecyclerView) sections.getChildAt(0).findViewById(R.id.rvTypeList)).getChildAt(i);
    }

    private void next() {
        a.findViewById(R.id.butNext).performClick();
        // Advances 100 ms so that the page change, toast or dialog a tap causes is in place before
        // the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void fill(int[] ids, String... values) {
        // Values are matched to ids by position, so at least as many values as ids must be given.
        for (int i = 0; i < ids.length; i++) ((EditText) a.findViewById(ids[i])).setText(values[i]);
    }

    /** Opens the step menu, picks a kind of step and types its description. */
    private TypeFourPop addStep(String kind, String des) {
        a.findViewById(R.id.iv_task_add).performClick();
        tap(kind);
        // Running the looper lets the chosen step's TypeFourPop attach to the window before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TypeFourPop pop = pop(TypeFourPop.class);
        ((EditText) pop.findViewById(R.id.ed_shuoming)).setText(des);
        return pop;
    }

    /** Taps the row of a popup that shows this text. */
    private void tap(String text) {
        // Advances 100 ms first, so a popup opened by the previous tap is on screen before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View row = find(a.getWindow().getDecorView(), text);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
    }

    private static View find(View v, String text) {
        // Depth first, this returns the first TextView whose whole text equals the given one;
        // contentEquals also matches styled text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The topmost popup of this type laid over the editor, or null. */
    private <T> T pop(Class<T> type) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // Searching from the last child back returns the most recently added popup of the type.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(decor.getChildAt(i))) return type.cast(decor.getChildAt(i));
        }
        return null;
    }

    private <T> T fragment(Class<T> type) {
        // Only fragments held directly by the activity's manager are searched; the first one of
        // the type wins.
        for (Object f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
