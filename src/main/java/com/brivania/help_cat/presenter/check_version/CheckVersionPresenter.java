/*
 * Checks the server for a newer app version, then shows an update popup, downloads the APK, and
 * launches the installer. checkVersion sends the local version name split into parts. When the
 * server's sort value exceeds the local version code, showUpdateIfNeeded uses
 * App.getInstance().updating to open only one popup. The popup's update action calls
 * startDownload, which clears old files and hands off to downloadApk. downloadApk reports progress
 * to versionPop and calls installApk on success. The updating flag is cleared again on download
 * error or before install.
 */
package com.brivania.help_cat.presenter.check_version;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;
import com.brivania.help_cat.App;
import com.brivania.help_cat.model.http.GetVersionBeen;
import com.brivania.help_cat.model.json.GetVersionJsonBeen;
import com.brivania.help_cat.utils.PhoneUtils;
import com.brivania.help_cat.utils.net.ApiCallback;
import com.brivania.help_cat.utils.net.ApiClient;
import com.brivania.help_cat.widget.pop.CheckVersionPop;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.lzy.okgo.callback.FileCallback;

public class CheckVersionPresenter implements VersionChecker {


    private boolean apkDownloading = false;

    public CheckVersionPresenter() {
    }

    @Override
    public void checkVersion(final Context context) {
        GetVersionBeen getVersionBeen = new GetVersionBeen();
        String versionName = PhoneUtils.getVersionName(context);
        if (!TextUtils.isEmpty(versionName)) {
            String[] vers = versionName.split("\\.");
            for (int i = 0, length = vers.length; i < length; i++) {
                if (i == 0) {
                    getVersionBeen.setV1(vers[0]);
                }
                if (i == 1) {
                    getVersionBeen.setV2(vers[1]);
                }
                if (i == 2) {
                    getVersionBeen.setV3(vers[2]);
                }
            }
        }
        // The bean is serialised to JSON and sent as the request parameters.
        ApiClient.getInstance().get(context, "/version/checkVersion", com.alibaba.fastjson.JSON.toJSONString(getVersionBeen), new ApiCallback(context) {
            @Override
            protected void callBackSuccessStr(String wsl) {
                final GetVersionJsonBeen versionBeen = JSON.parseObject(wsl, GetVersionJsonBeen.class);
                // Compares the server's sort value against the installed versionCode. A sort of 15
                // against code 14 prompts an update, while an equal or lower sort does nothing.
                if (versionBeen.getSort() > PhoneUtils.getVersionCode(context))
                    showUpdateIfNeeded(context, versionBeen);
            }
        });
    }

    private void showUpdateIfNeeded(Context context, GetVersionJsonBeen versionBeen) {
        // Checks and sets the App-wide updating flag inside the lock, so a second check finds it
        // true and shows no popup until the flag is cleared by a download error or installApk.
        synchronized (Boolean.valueOf(App.getInstance().updating)) {
            if (!App.getInstance().updating) {
                App.getInstance().forceUpdate = versionBeen.isForceUpdate();
                App.getInstance().updating = true;
                showUpdateDialog(context, versionBeen.getContent(),
                        versionBeen.isForceUpdate(),
                        versionBeen.getAndroidDownUrl(), versionBeen.getDownLoadUrl());
            }
        }
    }

    private CheckVersionPop versionPop;

    private void showUpdateDialog(Context context, String content, final boolean forceUpdate, final String androidDownUrl,
                                  String downloadUrl) {
        // The popup can't be closed by touching outside or pressing back. downloadUrl is given to
        // the popup, while androidDownUrl is the address actually downloaded.
        XPopup.Builder builder = new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(Boolean.FALSE)
                .dismissOnBackPressed(Boolean.FALSE);
        versionPop = (CheckVersionPop) builder.asCustom(new CheckVersionPop(context));
        versionPop.setContentMsgTip(content);
        versionPop.setForceUpdateVersion(forceUpdate);
        versionPop.setDownApkUrl(downloadUrl);
        versionPop.setUpdateVersionOnclick(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Both branches pass the current forceUpdate value through to startDownload.
                if (forceUpdate) {
                    startDownload(context, androidDownUrl, forceUpdate);
                } else
                    startDownload(context, androidDownUrl, false);
                return null;
            }
        });
        versionPop.show();
    }

    private void startDownload(Context context, String androidDownUrl, boolean forceUpdate) {
        // With an empty URL nothing downloads, and the popup and the updating flag stay as they
        // are.
        if (TextUtils.isEmpty(androidDownUrl)) {
            return;
        }
        apkDownloading = true;
        String appName = "money";
        String appVersion = "1.0";
        // Builds "<external storage>/money/" and the file name "money_1.0.apk". Any earlier APK
        // and the FileDownloader temp file at that path are deleted first, and a missing file is
        // ignored.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + appName + File.separator;
        File deleteFile = new File(path + appName + "_" + appVersion + ".apk");
        deleteFile.delete();
        File tempFile = new File(FileDownloadUtils.getTempPath(path + appName + "_" + appVersion + ".apk"));
        tempFile.delete();
        // No button is passed, since downloadApk only reports progress through versionPop.
        downloadApk(context, null, androidDownUrl, path, appName+"_"+appVersion+".apk");
    }

    /**
     * Depends on versionPop having been set by showUpdateDialog, because every callback here uses
     * it.
     */
    private void downloadApk(Context context, TextView btn, String androidDownUrl, String path, String name) {
        com.lzy.okgo.request.base.Request request = OkGo.<File>get(androidDownUrl);
        request.execute(new FileCallback(path, name) {
            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                // Turns the 0–1 fraction into a whole percentage. For example, 0.456 gives 45,
                // because the cast truncates.
                int progressNum = (int) (progress.fraction * 100);
                versionPop.setProgressBarNum(progressNum);
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                versionPop.dismiss();
                // Clearing updating lets a later checkVersion show the popup again after a failed
                // download.
                App.getInstance().updating = false;
            }

            @Override
            public void onFinish() {
                // OkGo calls onFinish after onSuccess or onError, so the popup is closed on both
                // paths.
                super.onFinish();
                versionPop.dismiss();
            }

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
            }

            @Override
            public void onSuccess(Response<File> response) {
                // path already ends with a separator, so this joins to ".../money//money_1.0.apk",
                // and the doubled slash resolves to the same file.
                installApk(context, path + "/" + name);
            }
        });
    }

    private void installApk(final Context context, final String preExecuteAbsolutePath) {
        if (TextUtils.isEmpty(preExecuteAbsolutePath)) {
            return;
        }
        // The flag is cleared before the installer opens, so another check can prompt again if the
        // install is abandoned.
        App.getInstance().updating = false;
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(context, "com.brivania.help_cat.task_provider.fileProvide", new File(preExecuteAbsolutePath));
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    context.startActivity(intent);
                } else {
                    // Older versions can pass the file Uri to the installer directly.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setDataAndType(Uri.fromFile(new File(preExecuteAbsolutePath)), "application/vnd.android.package-archive");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            }

        });
    }
}
