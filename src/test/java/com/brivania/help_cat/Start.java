package com.brivania.help_cat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The start (README): launches the app from its manifest launcher activity under Robolectric with
 * the stand-in servers on loopback, then applies the steps of -Dsteps (README: "tap:id",
 * "type:id=text", "back", "wait:seconds", ...), printing after each the activity shown, its visible
 * texts and a new toast, and saving a PNG of the screen in -DstartOut (target/start). It plays the
 * phone's part: started services run, the screen below pauses, permissions are allowed, external
 * storage is mounted, a notification sound is there, and steps answer picture asks, links and pushes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> shown = new ArrayDeque<>();
    private final File out = new File(System.getProperty("startOut", "target/start"));
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    private int toasts;
    /** The app's last ask for a picture or photo (pick, get content, camera), and who asked. */
    private Intent asked;
    private Activity askedBy;
    private static final String WECHAT = "com.tencent.mm";
    /** The code that WeChat answers a login request with (wechat step). */
    private String weChatCode;

    /** Before the application starts, which reads the servers' addresses. */
    @BeforeClass
    public static void servers() throws Exception {
        TestServers.start();
    }

    @Test
    public void run() throws Exception {
        // the phone: a user who allows the manifest's permissions, mounted storage, a gallery
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // the default notification sound, half a second long
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo(500, 0));
        String[] steps = System.getProperty("steps", "").trim().split("\\s+");
        // a run whose first step is a link or a push starts the app from it (cold start)
        if (!steps[0].matches("(link|push):.*")) {
            launch();
            print(0, "start");
        }
        for (int i = 0; i < steps.length; i++) {
            if (steps[i].isEmpty()) continue;
            apply(steps[i]);
            print(i + 1, steps[i]);
        }
    }

    /** Opens the app from its launcher; the launcher's own screen stays until it opens the next one (at most 15 s). */
    private void launch() throws Exception {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity launcher = current();
        for (int i = 0; i < 15 && current() == launcher; i++) settle(1);
    }

    private void apply(String step) throws Exception {
        String[] kv = step.split(":", 2);
        switch (kv[0]) {
            case "tap":
                tap(view(kv[1]));
                break;
            case "tapText":
                List<View> hits = showing(kv[1]);
                if (hits.isEmpty()) throw new IllegalArgumentException("no text " + kv[1] + " in " + current());
                tap(hits.get(0));
                break;
            case "type":
                String[] idText = kv[1].split("=", 2);
                View input = view(idText[0]);
                if (input instanceof RatingBar) ((RatingBar) input).setRating(Float.parseFloat(idText[1]));
                else ((TextView) input).setText(idText[1]);
                break;
            case "key":
                int action = ((TextView) view(kv[1])).getImeOptions() & EditorInfo.IME_MASK_ACTION;
                ((TextView) view(kv[1])).onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                break;
            case "pick":
                File picture = kv.length > 1 ? new File(kv[1]) : new File(app.getCacheDir(), "picked.png");
                Bitmap orange = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
                orange.eraseColor(Color.rgb(255, 140, 0));
                if (kv.length == 1) save(orange, picture);
                Uri photo = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                if (photo != null) {
                    try (OutputStream to = app.getContentResolver().openOutputStream(photo)) {
                        Files.copy(picture.toPath(), to);
                    }
                }
                Gallery.picture = picture;
                shadowOf(askedBy).receiveResult(asked, Activity.RESULT_OK, photo != null ? null : new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
                asked = null;
                break;
            case "put":
                // a file on the phone's storage, as a download or a cable would leave it
                Files.copy(new File(kv[1]).toPath(), new File(Environment.getExternalStorageDirectory(), new File(kv[1]).getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                break;
            case "link":
                open(new Intent(Intent.ACTION_VIEW, Uri.parse(kv[1])));
                break;
            case "push":
                open(new Intent(app, MainActivity.class).putExtra("PushContentJson", kv[1]));
                break;
            case "js":
                String[] call = kv[1].split("[.=]", 3);
                String[] args = call[2].split("\\|");
                Object page = shadowOf((WebView) shown(v -> v instanceof WebView).get(0)).getJavascriptInterface(call[0]);
                Object result = page.getClass().getMethod(call[1], Collections.nCopies(args.length, String.class).toArray(new Class<?>[0])).invoke(page, (Object[]) args);
                System.out.println("    js " + call[1] + " -> " + result);
                break;
            case "back":
                // the back key, down and up, as the phone sends it: to the dialog shown, else the screen
                Dialog dialog = dialog();
                for (int press : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    if (dialog != null) dialog.dispatchKeyEvent(new KeyEvent(press, KeyEvent.KEYCODE_BACK));
                    else current().dispatchKeyEvent(new KeyEvent(press, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "restart":
                // the user closes the app (its screens and services end) and opens it again from its launcher
                shown.pop().pause().stop().destroy();
                while (!shown.isEmpty()) shown.pop().destroy();
                for (ServiceController<? extends Service> service : services.values()) service.destroy();
                services.clear();
                while (shadowOf(app).getNextStartedActivity() != null) ;
                launch();
                return;
            case "wechat":
                // WeChat is installed from now on and answers the app's next login request with this code
                PackageInfo weChat = new PackageInfo();
                weChat.packageName = WECHAT;
                // signed with WeChat's certificate, which its SDK checks for
                Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
                certificate.setAccessible(true);
                weChat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
                // the screen that takes payments, which the SDK reads from WeChat's metadata
                weChat.applicationInfo = new ApplicationInfo();
                weChat.applicationInfo.packageName = WECHAT;
                weChat.applicationInfo.metaData = new Bundle();
                weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", WECHAT + ".PayEntry");
                shadowOf(app.getPackageManager()).installPackage(weChat);
                weChatCode = kv[1];
                return;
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

    /**
     * Opens the activity the intent names or resolves to over the one shown, which pauses and stops;
     * a singleTask activity already open gets the intent with those above it closed.
     */
    private void open(Intent intent) throws ClassNotFoundException {
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        intent.setComponent(new ComponentName(info.packageName, info.name));
        if (!shown.isEmpty()) shown.peek().pause().stop();
        ActivityController<? extends Activity> task = null;
        for (ActivityController<? extends Activity> c : shown) {
            if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && c.get().getClass().getName().equals(info.name)) task = c;
        }
        String type = info.targetActivity != null ? info.targetActivity : info.name;
        if (task == null) shown.push(Robolectric.buildActivity(Class.forName(type).asSubclass(Activity.class), intent).setup());
        else {
            while (shown.peek() != task) shown.pop().destroy();
            task.restart().newIntent(intent).resume();
        }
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
            // the activities started since the last look, oldest first (Robolectric hands out the newest first)
            Deque<Intent> started = new ArrayDeque<>();
            while ((next = shadowOf(app).getNextStartedActivity()) != null) started.push(next);
            while ((next = started.poll()) != null) {
                // an ask for a picture or photo waits for a pick step; other asks of the system go unanswered
                if (next.getComponent() == null && next.getAction() != null && next.getAction().matches(".*(PICK|GET_CONTENT|IMAGE_CAPTURE)")) {
                    asked = next;
                    askedBy = current();
                }
                if (next.getComponent() == null) continue;
                if (next.getComponent().getPackageName().equals(WECHAT)) weChat(next);
                else if (app.getPackageManager().resolveActivity(next, 0) != null) open(next);
                else continue;
                end = Math.max(end, System.currentTimeMillis() + 2000);
            }
            // finished activities close; when the top one does, the one below restarts and resumes
            for (Iterator<ActivityController<? extends Activity>> it = shown.iterator(); it.hasNext() && shown.size() > 1; ) {
                ActivityController<? extends Activity> c = it.next();
                if (!c.get().isFinishing()) continue;
                boolean top = c == shown.peek();
                it.remove();
                (top ? c.pause().stop() : c).destroy();
                if (top) shown.peek().restart().resume();
            }
            // started services run, one per class, until the app or the service itself stops them
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                String type = next.getComponent().getClassName();
                if (!services.containsKey(type)) services.put(type, Robolectric.buildService(Class.forName(type).asSubclass(Service.class), next).create());
                if (shadowOf(services.get(type).withIntent(next).startCommand(0, ++startId).get()).isStoppedBySelf()) services.remove(type).destroy();
            }
            while ((next = shadowOf(app).getNextStoppedService()) != null) {
                if (services.containsKey(next.getComponent().getClassName())) services.remove(next.getComponent().getClassName()).destroy();
            }
        }
        while (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog shown last, if it still shows over the current activity (or over none), or null. */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
        return dialog != null && dialog.isShowing() && (owner == current() || !(owner instanceof Activity)) ? dialog : null;
    }

    /** The view with that id name, in the dialog first; "id#N" is the N-th shown one; "" and "#N" are shown inputs. */
    private View view(String idName) {
        String[] idN = (idName.isEmpty() ? "#1" : idName).split("#");
        int id = app.getResources().getIdentifier(idN[0], "id", app.getPackageName());
        List<View> all = shown(v -> (idN[0].isEmpty() ? v instanceof EditText : v.getId() == id) && reached(v));
        Dialog dialog = dialog();
        View view = dialog != null ? dialog.findViewById(id) : null;
        if (view == null) view = current().findViewById(id);
        if (idN.length > 1) view = Integer.parseInt(idN[1]) <= all.size() ? all.get(Integer.parseInt(idN[1]) - 1) : null;
        if (view == null) throw new IllegalArgumentException("no view " + idName + " in " + current());
        return view;
    }

    /** The shown views that match, the dialog's first. */
    private List<View> shown(Predicate<View> which) {
        List<View> into = new ArrayList<>();
        Dialog dialog = dialog();
        if (dialog != null) collect(dialog.getWindow().getDecorView(), which, into);
        collect(current().getWindow().getDecorView(), which, into);
        return into;
    }

    private static void collect(View view, Predicate<View> which, List<View> into) {
        if (!view.isShown()) return;
        if (which.test(view)) into.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), which, into);
        }
    }

    /**
     * Whether a tap on the middle of the view reaches it: it is on the screen (not on a pager's page
     * aside, nor cut off by its parents) and no view drawn over it (a popup) takes the tap.
     */
    private static boolean reached(View view) {
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) return false;
        // the topmost view under the middle: the last drawn child holding it, down the tree
        View top = view.getRootView();
        for (boolean deeper = true; deeper && top instanceof ViewGroup; ) {
            deeper = false;
            for (int i = ((ViewGroup) top).getChildCount() - 1; i >= 0 && !deeper; i--) {
                View child = ((ViewGroup) top).getChildAt(i);
                Rect at = new Rect();
                deeper = child.getVisibility() == View.VISIBLE && child.getGlobalVisibleRect(at) && at.contains(rect.centerX(), rect.centerY());
                if (deeper) top = child;
            }
        }
        for (View v = top; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == view) return true;
        }
        return false;
    }

    /**
     * The shown views showing the text (exactly, else containing it); until one shows, the lists
     * shown scroll down half their height, as a user looks for it, and once at their end, up (at most
     * twenty times).
     */
    private List<View> showing(String text) throws Exception {
        int direction = 1;
        for (int i = 0; ; i++) {
            List<View> hits = shown(v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text) && reached(v));
            if (hits.isEmpty()) hits = shown(v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text) && reached(v));
            if (!hits.isEmpty() || i == 20) return hits;
            if (shown(v -> v.canScrollVertically(1)).isEmpty()) direction = -1;
            int by = direction;
            for (View list : shown(v -> v.canScrollVertically(by))) {
                if (list instanceof AbsListView) ((AbsListView) list).scrollListBy(by * list.getHeight() / 2);
                else list.scrollBy(0, by * list.getHeight() / 2);
            }
            settle(0.3);
        }
    }

    /** Taps the nearest clickable view holding this one, or the list row holding it. */
    private static void tap(View view) {
        for (View v = view; ; v = (View) v.getParent()) {
            if (v.isClickable() || !(v.getParent() instanceof View)) {
                (v.isClickable() ? v : view).performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
    }

    /**
     * WeChat, a host that is not here: it answers a login request (SendAuth) with the wechat step's
     * code, to the app's entry activity, and a payment request as cancelled, to its payment entry.
     */
    private void weChat(Intent request) {
        Bundle answer = new Bundle();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        if (request.getIntExtra("_wxapi_command_type", 0) == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = weChatCode;
            resp.toBundle(answer);
        } else {
            PayResp resp = new PayResp();
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            resp.toBundle(answer);
            args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        }
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        args.content = "weixin://sendresp";
        args.bundle = answer;
        MMessageActV2.send(app, args);
    }

    /** The phone's media store, holding the picture that a pick step answers with. */
    public static class Gallery extends ContentProvider {
        public static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor row = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME});
            row.addRow(new Object[]{picture.getPath(), picture.getName()});
            return row;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static void save(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    private void print(int n, String step) throws Exception {
        Dialog dialog = dialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        texts(current().getWindow().getDecorView(), texts);
        if (root != current().getWindow().getDecorView()) texts(root, texts);
        System.out.println("[" + n + "] " + step + " -> " + current().getClass().getName());
        System.out.println("    " + String.join(" | ", texts));
        if (ShadowToast.shownToastCount() > toasts) System.out.println("    toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
        out.mkdirs();
        View screen = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        if (root != screen) root.draw(new Canvas(bitmap));
        save(bitmap, new File(out, n + ".png"));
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
