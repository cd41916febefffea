package com.brivania.help_cat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The start (README): launches the app from its manifest launcher activity under Robolectric with
 * the stand-in servers on loopback, then applies the steps of -Dsteps ("tap:id", "type:id=text",
 * "back", "wait:seconds"), printing after each the activity shown and its visible texts and saving
 * a PNG of the screen in -DstartOut (target/start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> shown = new ArrayDeque<>();
    private final File out = new File(System.getProperty("startOut", "target/start"));

    /** Before the application starts, which reads the servers' addresses. */
    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Test
    public void run() throws Exception {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // the launcher's own screen stays until it opens the next one (at most 15 s)
        for (int i = 0; i < 15 && shown.size() == 1; i++) settle(1);
        print(0, "start");
        String[] steps = System.getProperty("steps", "").trim().split("\\s+");
        for (int i = 0; i < steps.length; i++) {
            if (steps[i].isEmpty()) continue;
            apply(steps[i]);
            print(i + 1, steps[i]);
        }
    }

    private void apply(String step) throws Exception {
        String[] kv = step.split(":", 2);
        switch (kv[0]) {
            case "tap":
                view(kv[1]).performClick();
                break;
            case "type":
                String[] idText = kv[1].split("=", 2);
                ((TextView) view(idText[0])).setText(idText[1]);
                break;
            case "back":
                Dialog dialog = dialog();
                if (dialog != null) dialog.onBackPressed();
                else current().onBackPressed();
                break;
            case "wait":
                settle(Double.parseDouble(kv[1]));
                return;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        settle(2);
    }

    private Activity current() {
        return shown.peek().get();
    }

    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        shown.push(Robolectric.buildActivity(type, intent).setup());
    }

    /**
     * Runs the app's clock, its requests and the activities it starts or finishes for a while, and
     * for two seconds more after an activity opens.
     */
    private void settle(double seconds) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) continue;
                open(next);
                end = Math.max(end, System.currentTimeMillis() + 2000);
            }
            while (shown.size() > 1 && current().isFinishing()) {
                shown.pop().pause().stop().destroy();
                shown.peek().restart().resume();
            }
        }
        while (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog shown over the current activity, or null. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == current() ? dialog : null;
    }

    private View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Dialog dialog = dialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null) view = current().findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + idName + " in " + current());
        return view;
    }

    private void print(int n, String step) throws Exception {
        Dialog dialog = dialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        texts(current().getWindow().getDecorView(), texts);
        if (root != current().getWindow().getDecorView()) texts(root, texts);
        System.out.println("[" + n + "] " + step + " -> " + current().getClass().getName());
        System.out.println("    " + String.join(" | ", texts));
        out.mkdirs();
        View screen = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        if (root != screen) root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, n + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    private static void texts(View view, List<String> into) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
    }
}
