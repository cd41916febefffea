/*
 * Builds a one-off device check and runs it off the main thread. with() keeps the application
 * context, the setters switch the emulator and root checks and extend the emulator package list,
 * and setCallback starts a worker thread whose single boolean is posted back to the main looper.
 * The emulator test reads build properties before querying packages; the root test is handed to
 * SecurityChecker.
 */
package com.brivania.help_cat.utils.check;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks in the background whether the app runs on an emulator (and, when asked, a rooted
 * device); the callback gets the answer on the main thread.
 */
public class RootChecker {

    public interface Callback {
        void onResult(boolean isEmulator);
    }

    private final Context context;
    private boolean checkRoot = true;
    private boolean checkEmulator = true;
    private final List<String> emulatorPackages = new ArrayList<>(Arrays.asList(
            "com.bignox.app", "com.microvirt.tools", "com.mumu.launcher"));

    private RootChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    public static RootChecker with(Context context) {
        return new RootChecker(context);
    }

    public RootChecker setCheckRoot(boolean checkRoot) {
        this.checkRoot = checkRoot;
        return this;
    }

    public RootChecker setCheckEmulator(boolean checkEmulator) {
        this.checkEmulator = checkEmulator;
        return this;
    }

    public RootChecker addEmulatorPackage(String packageName) {
        emulatorPackages.add(packageName);
        return this;
    }

    /** Starts the check. */
    public void setCallback(Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // With both flags false the result is false; once the emulator test is true, the ||
            // skips the root probe, which launches su.
            boolean result = (checkEmulator && isEmulator())
                    || (checkRoot && SecurityChecker.INSTANCE.isRootDetected(context));
            main.post(() -> callback.onResult(result));
        }).start();
    }

    private boolean isEmulator() {
        if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu")) {
            return true;
        }
        PackageManager pm = context.getPackageManager();
        for (String packageName : emulatorPackages) {
            try {
                // The first installed listed package ends the search; a missing one throws
                // NameNotFoundException and the loop moves on.
                pm.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }
}
