/*
 * Drives TaskDetailActivity for seed tasks, with a newly registered worker logged in before each
 * test. open waits for the task's title, so the task has loaded before anything is read, and
 * answer fills the one answer box. The tests check the fields shown and that taking a task or
 * giving it up moves the remaining count by one. They also check that an answer is required before
 * a submission and that a picked proof picture is uploaded before submitting. The last checks that
 * a new user is pointed to newbie tasks instead of taking task 3.
 */
package com.brivania.help_cat.doing;

import static com.brivania.help_cat.TestServers.waitUntil;
import static com.brivania.help_cat.doing.Worker.click;
import static com.brivania.help_cat.doing.Worker.overlay;
import static com.brivania.help_cat.doing.Worker.taskIntent;
import static com.brivania.help_cat.doing.Worker.text;
import static com.brivania.help_cat.doing.Worker.waitText;
import static com.brivania.help_cat.doing.Worker.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.brivania.help_cat.TestServers;
import androidx.recyclerview.widget.RecyclerView;

import com.brivania.help_cat.activity.TaskDetailActivity;
import com.brivania.help_cat.adpater.TaskStepMultiAdapter;
import com.hzbangbang.hzb.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Task 4 of the seed (one step: type in your school) and task 3 (a high-price task). */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Before
    public void worker() throws Exception {
        // Each test gets a new account, so no task is already taken and the first-task popups
        // appear.
        Worker.loginNew();
    }

    private static TaskDetailActivity open(String taskId) throws InterruptedException {
        TaskDetailActivity a = Robolectric.buildActivity(TaskDetailActivity.class, taskIntent(taskId)).setup().get();
        // Any id other than "4" waits for task 3's title, so open only suits those two tasks.
        waitText(a, R.id.tvTaskTitle, taskId.equals("4") ? "校园生活小问卷" : "高价：完成一份深度问卷");
        return a;
    }

    private static void answer(TaskDetailActivity a, String text) {
        ((EditText) a.findViewById(R.id.ed_collection_info)).setText(text);
    }

    @Test
    public void theDetailShowsTheTaskOfTheId() throws Exception {
        TaskDetailActivity a = open("4");
        assertEquals("+1.50元", text(a, R.id.tvPrice));
        assertEquals("30分钟", text(a, R.id.tvZdTime));
        assertEquals("12小时", text(a, R.id.tvShTime));
        assertEquals("立即领取", text(a, R.id.tvApplyTask));
    }

    @Test
    public void takingTheTaskTakesAPlace() throws Exception {
        TaskDetailActivity a = open("4");
        // The count follows 剩余, e.g. 剩余10 parses to 10 and 剩余9 is expected after taking.
        int left = Integer.parseInt(text(a, R.id.tvSxNum).replace("剩余", ""));
        click(a, R.id.tvApplyTask);
        // The button's label changes to 提交任务 only once the server has taken the task.
        waitText(a, R.id.tvApplyTask, "提交任务");
        assertEquals("剩余" + (left - 1), text(a, R.id.tvSxNum));
    }

    @Test
    public void theAnswerIsSubmittedForReview() throws Exception {
        // reached by 下一个 from a task with something typed in its answer box
        TaskDetailActivity a = Robolectric.buildActivity(TaskDetailActivity.class, taskIntent("1").putExtra("types", "4")).setup().get();
        waitText(a, R.id.tvTaskTitle, "下载注册轻读小说");
        // Text typed on task 1 before moving on; task 4's first submit must then be refused with
        // 请填写学校名称, so the text does not carry over into task 4's answer.
        answer(a, "LEAK-1");
        click(a, R.id.tvNextTask);
        waitText(a, R.id.tvTaskTitle, "校园生活小问卷");
        click(a, R.id.tvApplyTask);
        waitText(a, R.id.tvApplyTask, "提交任务");
        // Submitting with the box empty must show the toast and leave the task taken.
        click(a, R.id.tvApplyTask);
        waitToast("请填写学校名称");
        answer(a, "北京大学");
        click(a, R.id.tvApplyTask);
        waitText(a, R.id.tvApplyTask, "审核中");
    }

    @Test
    public void theProofPictureIsUploadedWithTheSubmission() throws Exception {
        TaskDetailActivity a = Robolectric.buildActivity(TaskDetailActivity.class, taskIntent("2")).setup().get();
        waitText(a, R.id.tvTaskTitle, "关注公众号并点赞三篇文章");
        click(a, R.id.tvApplyTask);
        waitText(a, R.id.tvApplyTask, "提交任务");
        RecyclerView steps = a.findViewById(R.id.rvStep);
        // Step row 1's picture opens the pick popup; both storage permissions are granted before
        // tv_pick is tapped so the pick can start.
        steps.getChildAt(1).findViewById(R.id.iv_step).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        overlay(a, R.id.tv_pick).performClick();
        // A real 20×20 PNG, so the picked file decodes as a picture.
        File picture = new File(a.getCacheDir(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Waits for the pick intent, then answers it with RESULT_OK and the file's URI as the
        // chosen picture.
        waitUntil(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Submits only after step 1's picFileUrl is set, i.e. after the upload's answer has come
        // back.
        waitUntil(() -> ((TaskStepMultiAdapter) steps.getAdapter()).getData().get(1).getPicFileUrl() != null);
        click(a, R.id.tvApplyTask);
        waitText(a, R.id.tvApplyTask, "审核中");
    }

    @Test
    public void givingUpFreesThePlace() throws Exception {
        TaskDetailActivity a = open("4");
        click(a, R.id.tvApplyTask);
        waitText(a, R.id.tvApplyTask, "提交任务");
        // Read after taking, so the count already reflects the place held; giving up must raise it
        // by one.
        int left = Integer.parseInt(text(a, R.id.tvSxNum).replace("剩余", ""));
        overlay(a, R.id.tvSure).performClick(); // the how-to pop shown after the first task taken
        click(a, R.id.tvGiveUpTask);
        // Confirms the give-up prompt shown over the activity.
        overlay(a, R.id.tvSure).performClick();
        waitText(a, R.id.tvApplyTask, "立即领取");
        assertEquals("剩余" + (left + 1), text(a, R.id.tvSxNum));
    }

    @Test
    public void aNewUserIsSentToTheNewbieTasksBeforeAHighPriceTask() throws Exception {
        TaskDetailActivity a = open("3");
        click(a, R.id.tvApplyTask);
        // The popup with rvCourse is the one pointing to newbie tasks.
        waitUntil(() -> overlay(a, R.id.rvCourse) != null);
        assertTrue(((TextView) overlay(a, R.id.tvContent)).getText().toString().startsWith("新用户请先完成一个新手任务"));
        // The button keeps 立即领取, so task 3 was not taken.
        assertEquals("立即领取", text(a, R.id.tvApplyTask));
    }
}
