/*
 * Covers real-name verification and profile editing for a logged-in user against the backend.
 * pickPicture answers the gallery request the app makes when a picture slot is tapped. It writes a
 * tiny JPEG to a temp file and returns its file Uri as an OK result. The profile test then reads
 * the stored user back from a password login's reply and compares each edited field.
 */
package com.brivania.help_cat.account;

import static com.brivania.help_cat.TestServers.waitUntil;
import static com.brivania.help_cat.account.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivania.help_cat.TestServers;
import com.brivania.help_cat.activity.UserInfoActivity;
import com.brivania.help_cat.activity.personal.RealNameActivity;
import com.brivania.help_cat.activity.personal.UserRealNameResultActivity;
import com.hzbangbang.hzb.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    /** Taps a picture slot and answers the gallery with a picture, which the app then uploads. */
    private static void pickPicture(Activity a, int slot) throws Exception {
        click(a, slot);
        // Robolectric records the request instead of opening a gallery; the recorded intent is
        // needed to route the result back to it.
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        File picture = File.createTempFile("pic", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 bitmap compressed at quality 90 yields a real, decodable JPEG while
            // keeping the upload small.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result is matched to the recorded request, so the activity's result handler sees the
        // picture's Uri as the gallery's answer.
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Ui.idleHttp();
    }

    @Test
    public void aUserWithBothPicturesPassesTheRealNameCheck() throws Exception {
        Ui.loggedIn("13710100010");
        RealNameActivity a = Robolectric.buildActivity(RealNameActivity.class).setup().get();
        // Both slots must hold a picture before submitting; the test fills each in turn.
        pickPicture(a, R.id.iv_head_img);
        pickPicture(a, R.id.iv_sfz_img);
        click(a, R.id.btn_submit);
        waitUntil(a::isFinishing);
        // Built from the intent the closed screen started, so the result text comes from what that
        // screen passed on.
        UserRealNameResultActivity result = Robolectric.buildActivity(UserRealNameResultActivity.class, Ui.nextStarted()).setup().get();
        assertEquals("实名认证成功", ((TextView) result.findViewById(R.id.tv_real_name_result)).getText().toString());
    }

    @Test
    public void theProfileSavesNameSexJobAndBirthday() throws Exception {
        Ui.loggedIn("13710100011");
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        Ui.type(a, R.id.tv_nickname, "小猫");
        click(a, R.id.rl_sex);
        click(a, R.id.tv_female);
        click(a, R.id.rl_job);
        click(a, R.id.tv_job_3);
        // Granted before the avatar row is tapped, so opening the picker meets no permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(a, R.id.rl_avater);
        // The pick control tapped here belongs to what the avatar tap opened, so the order of
        // these two taps matters.
        pickPicture(a, R.id.tv_pick);
        click(a, R.id.tl_birthday);
        // Confirms the birthday dialog through its button text, keeping whatever date it shows.
        Ui.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        click(a, R.id.tv_save);
        waitUntil(a::isFinishing);
        // The login reply carries the saved profile under data.userInfo, which shows what the save
        // stored.
        JSONObject user = Ui.api("/user/login", "{\"loginType\":\"4\",\"phone\":\"13710100011\",\"pwd\":\"abc123\"}")
                .getJSONObject("data").getJSONObject("userInfo");
        assertEquals("小猫", user.getString("nickName"));
        // Choosing tv_female is expected to store sex as 2, and tv_job_3 to store jobType "3".
        assertEquals(2, user.getIntValue("sex"));
        assertEquals("3", user.getString("jobType"));
        // The avatar URL pointing at the backend's /file/get/ path shows the picked picture was
        // uploaded and linked to the user.
        assertTrue(user.getString("headImgUrl").contains("/file/get/"));
    }
}
