package com.brivania.help_cat.doing;

import static com.brivania.help_cat.TestServers.waitUntil;
import static com.brivania.help_cat.doing.Worker.overlay;
import static com.brivania.help_cat.doing.Worker.taskIntent;
import static com.brivania.help_cat.doing.Worker.text;
import static com.brivania.help_cat.doing.Worker.waitText;
import static com.brivania.help_cat.doing.Worker.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.TaskDetailActivity;
import com.hzbangbang.hzb.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Task 4 of the seed (one step: type in your school) and task 3 (a high-price task). */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {

    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Before
    public void worker() throws Exception {
        Worker.loginNew();
    }

    private static TaskDetailActivity open(String taskId) throws InterruptedException {
        TaskDetailActivity a = Robolectric.buildActivity(TaskDetailActivity.class, taskIntent(taskId)).setup().get();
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
        assertEquals("立即领取", text(a, R.id.tvApplyTask));
    }

    @Test
    public void takingTheTaskTakesAPlace() throws Exception {
        TaskDetailActivity a = open("4");
        int left = Integer.parseInt(text(a, R.id.tvSxNum).replace("剩余", ""));
        a.findViewById(R.id.tvApplyTask).performClick();
        waitText(a, R.id.tvApplyTask, "提交任务");
        assertEquals("剩余" + (left - 1), text(a, R.id.tvSxNum));
    }

    @Test
    public void theAnswerIsSubmittedForReview() throws Exception {
        TaskDetailActivity a = open("4");
        a.findViewById(R.id.tvApplyTask).performClick();
        waitText(a, R.id.tvApplyTask, "提交任务");
        a.findViewById(R.id.tvApplyTask).performClick();
        waitToast("请填写填写你的学校");
        answer(a, "北京大学");
        a.findViewById(R.id.tvApplyTask).performClick();
        waitText(a, R.id.tvApplyTask, "审核中");
    }

    @Test
    public void givingUpFreesThePlace() throws Exception {
        TaskDetailActivity a = open("4");
        a.findViewById(R.id.tvApplyTask).performClick();
        waitText(a, R.id.tvApplyTask, "提交任务");
        int left = Integer.parseInt(text(a, R.id.tvSxNum).replace("剩余", ""));
        overlay(a, R.id.tvSure).performClick(); // the how-to pop shown after the first task taken
        a.findViewById(R.id.tvGiveUpTask).performClick();
        overlay(a, R.id.tvSure).performClick();
        waitText(a, R.id.tvApplyTask, "立即领取");
        assertEquals("剩余" + (left + 1), text(a, R.id.tvSxNum));
    }

    @Test
    public void aNewUserIsSentToTheNewbieTasksBeforeAHighPriceTask() throws Exception {
        TaskDetailActivity a = open("3");
        a.findViewById(R.id.tvApplyTask).performClick();
        waitUntil(() -> overlay(a, R.id.rvCourse) != null);
        assertTrue(((TextView) overlay(a, R.id.tvContent)).getText().toString().startsWith("新用户请先完成一个新手任务"));
        assertEquals("立即领取", text(a, R.id.tvApplyTask));
    }
}
