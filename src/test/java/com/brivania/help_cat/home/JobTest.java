/*
 * Checks brand job lists, job detail pages and the sign-up sheet against the backend, using its
 * own api and login helpers. login registers a fresh phone number and writes the token to the
 * newxzk preferences store, where the app picks it up. signUp fills whichever dialog was opened
 * last, so each call must follow the click that opens the sheet. The logged-out test clears that
 * same token first, so its result does not depend on which tests ran before it.
 */
package com.brivania.help_cat.home;

import static com.brivania.help_cat.home.HomeTest.await;
import static com.brivania.help_cat.home.HomeTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.LoginActivity;
import com.brivania.help_cat.activity.task.AC_JobBrandList;
import com.brivania.help_cat.activity.task.AC_JobDetail;
import com.hzbangbang.hzb.R;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Brand job lists, job pages and signing up for a job. */
@RunWith(RobolectricTestRunner.class)
public class JobTest {
    /**
     * Counts logins in this JVM, so two calls within the same microsecond still produce different
     * phone numbers.
     */
    private static int users;

    @BeforeClass
    public static void servers() throws Exception {
        // Starts the shared servers once before any registration call.
        TestServers.start();
    }

    static JSONObject api(String path, String param, String token) throws Exception {
        Request.Builder b = new Request.Builder().url(TestServers.backend.baseUrl() + path)
                .post(new FormBody.Builder().add("param", param).build());
        if (token != null) b.header("token", token);
        // The envelope is parsed from the reply body as JSON. Callers pick data out of it
        // themselves.
        return JSON.parseObject(new OkHttpClient().newCall(b.build()).execute().body().string());
    }

    /** Registers a new user on the backend and logs the app in as it. */
    static String login() throws Exception {
        // Seven digits are taken from the microsecond clock plus the counter. For example, 42 is
        // padded to 0000042, giving 13910000042, always 11 digits.
        String phone = "1391" + String.format("%07d", (System.nanoTime() / 1000 + users++) % 10000000);
        api("/user/getCode", "{\"phone\":\"" + phone + "\",\"type\":\"4\"}", null);
        // registByPhone needs the code the server made for this phone, so getCode must run first.
        String token = api("/user/registByPhone", "{\"phone\":\"" + phone + "\",\"pwd\":\"123456\",\"code\":\""
                + TestServers.backend.smsCode(phone) + "\"}", null).getJSONObject("data").getString("token");
        // The token is stored under the key the app reads, so screens built afterwards act as this
        // user.
        SPUtils.getInstance("newxzk").put("token", token);
        return token;
    }

    /** Fills the sign-up sheet and confirms it (past the button's debounce time). */
    static void signUp(String name, String phone) throws InterruptedException {
        // The pause also applies to repeated calls on the same sheet, which spaces successive
        // confirmations apart.
        Thread.sleep(650);
        // The latest dialog is the sheet opened by the preceding click. A refused sheet stays
        // open, so the next call fills the same one again.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.input_name).findViewById(R.id.et_input)).setText(name);
        ((EditText) sheet.findViewById(R.id.input_phone).findViewById(R.id.et_input)).setText(phone);
        sheet.findViewById(R.id.tv_signup_sure).performClick();
    }

    @Test
    public void aBrandListsItsJobsAndTheSheetRefusesAnEmptyNameOrAWrongPhone() throws Exception {
        String token = login();
        AC_JobBrandList list = Robolectric.buildActivity(AC_JobBrandList.class).setup().get();
        await(() -> find(list, "仓库分拣员") != null);
        // The title's grandparent is the whole row, which holds the row's own sign-up button.
        View row = (View) find(list, "仓库分拣员").getParent().getParent();
        row.findViewById(R.id.tv_job_signup).performClick();
        // An empty name is refused before the phone is checked.
        signUp("", "13912345678");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // A 10-digit number starting with 2 is refused as a phone number.
        signUp("李四", "2391234567");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        signUp("李四", "13912345678");
        await(() -> find(list, "已报名") != null);
        AC_JobBrandList again = Robolectric.buildActivity(AC_JobBrandList.class).setup().get();
        // A newly built list shows the mark too, so the sign-up was stored on the server, not just
        // on the screen.
        await(() -> find(again, "已报名") != null);
        // The backend reports task 5 as applied for this user.
        assertTrue(api("/task/taskDetail", "{\"taskId\":\"5\"}", token).getJSONObject("data").getBooleanValue("applied"));
    }

    @Test
    public void signingUpLoggedOutOpensLoginAndLoggedInMarksTheJob() throws Exception {
        SPUtils.getInstance("newxzk").put("token", ""); // logged out, whatever an earlier test left
        // The detail screen takes its job id as a string extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AC_JobDetail.class).putExtra("id", "6");
        AC_JobDetail detail = Robolectric.buildActivity(AC_JobDetail.class, intent).setup().get();
        await(() -> find(detail, "周末发传单") != null);
        detail.findViewById(R.id.tv_signup).performClick();
        signUp("王五", "13912345679");
        // Each poll takes one started intent off the queue, skipping others until a login screen
        // turns up.
        await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });

        // Logging in only changes the stored token, so the same detail activity is reused for the
        // second try.
        login();
        detail.findViewById(R.id.tv_signup).performClick();
        signUp("王五", "13912345679");
        // After a signed-in sign-up, the button's own text changes to 已报名.
        await(() -> "已报名".contentEquals(((TextView) detail.findViewById(R.id.tv_signup)).getText()));
    }
}
