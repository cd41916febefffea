/*
 * Downloads an APK from a URL into a fixed external-storage file while showing a progress dialog,
 * then installs it through the system package installer. Classes that implement this interface
 * supply the dialog and started-flag properties and the downloadResult callback. startDownload
 * sets the dialog up before downFileAPK starts the request, because every request callback reads
 * that same dialog. On success the saved path goes to downloadResult, and installApk can then
 * launch the installer for it.
 */
package com.brivania.help_cat.utils

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.FileProvider

import com.lzy.okgo.callback.FileCallback
import com.hzbangbang.hzb.R
import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.liulishuo.filedownloader.FileDownloader
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request

import java.io.File

/**
 * 通过直接传入下载地址下载APP安装包（默认路径：外部存储/money/money_1.0.apk）
 */
interface AppDownloader {
    /**
     * app下载
     */
    fun startDownload(mContext: Context, url: String) {
        // An empty URL returns before any file is deleted or any dialog is shown.
        if (TextUtils.isEmpty(url)) return
        // The cancel button only cancels the request while this flag is true.
        isStartDown = true
        val dir =  Environment.getExternalStorageDirectory().absolutePath+"/money"+ File.separator
        // The result is the external storage root, then /money/, then the file name; dir keeps its
        // trailing separator.
        val downloadPath = dir + "money_1.0.apk"
        //先删除存在的文件
        File(downloadPath).delete()
        // Deletes the temporary file that FileDownloadUtils derives from the target path, together
        // with the finished APK, so no earlier file stays behind.
        File(FileDownloadUtils.getTempPath(downloadPath)).delete()
        // Shows an indeterminate dialog at once; its content is replaced just below.
        mSaveDialog = ProgressDialog.show(mContext, "下载APP", "下载中，请稍等...", true)
        //show ui
        val dialogView = LayoutInflater.from(mContext).inflate(R.layout.layout_download_app, null)
        val tvCancel = dialogView.findViewById<View>(R.id.tvCancel) as TextView
        val variablePartTextView = dialogView.findViewById<View>(R.id.textTitle) as TextView
        val dialog = mSaveDialog
        // The inflated layout replaces the default message, and its textTitle view is the one
        // downFileAPK writes progress into.
        dialog!!.setContentView(dialogView)
        tvCancel.setOnClickListener {
            if (mSaveDialog != null) {
                mSaveDialog!!.dismiss()
                if (isStartDown == true) {
                    // The tag equals the URL, matching the tag that downFileAPK sets on the
                    // request.
                    OkGo.getInstance().cancelTag(url)
                }
            }
        }
        // The download uses the same directory and fixed file name that were cleared above.
        downFileAPK(variablePartTextView, url, dir, "money_1.0.apk")
    }

    /**
     * Implementers provide the storage; the callbacks null-check it before dismissing or showing
     * the dialog.
     */
    var mSaveDialog: ProgressDialog?

    var isStartDown: Boolean?

    /**
     * 安装APP
     * @param apkFile apk安装包路径
     */
    fun installApk(mContext: Activity, apkFile: String) {
        if (TextUtils.isEmpty(apkFile)) return
        // runOnUiThread runs the block immediately on the UI thread and posts it otherwise.
        mContext.runOnUiThread(Runnable {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
                // On API 24 and later the file is shared through a content URI from the
                // FileProvider with this authority instead of a file URI.
                val apkUri = FileProvider.getUriForFile(mContext, "com.brivania.help_cat.task_provider.fileProvide", File(apkFile))
                val install = Intent(Intent.ACTION_VIEW)
                install.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                /*添加这一句表示对目标应用临时授权该Uri所代表的文件*/
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                install.setDataAndType(apkUri, "application/vnd.android.package-archive")
                mContext.startActivity(install)
            } else {
                val i = Intent(Intent.ACTION_VIEW)
                i.setDataAndType(Uri.fromFile(File(apkFile)), "application/vnd.android.package-archive")
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                mContext.startActivity(i)
            }
        })
    }

    /**
     * 下载结果，传入下载完成的安装包路径
     */
    fun downloadResult(apkPath: String)

    /**
     * 下载文件
     */
    private fun downFileAPK(
        textTitle: TextView,
        url: String, filePath: String, fileName: String,
    ) {
        OkGo.get<File>(url).tag(url).execute(object : FileCallback(filePath, fileName) {
            override fun onSuccess(response: Response<File>) {
                downloadResult(filePath + "/" + fileName)
            }

            override fun onError(response: Response<File>) {
                super.onError(response)
                if (mSaveDialog != null) {
                    mSaveDialog!!.dismiss()
                }
            }

            override fun downloadProgress(progress: Progress?) {
                super.downloadProgress(progress)
                // fraction runs from 0 to 1, so 0.456 gives 45 after truncation.
                val downloadProgress = (progress!!.fraction * 100).toInt()
                textTitle.text = "下载中,当前进度$downloadProgress%"
            }

            // Dismissing here closes the dialog once the request ends; dismissing an already
            // closed dialog does nothing.
            override fun onFinish() {
                super.onFinish()
                if (mSaveDialog != null) {
                    mSaveDialog!!.dismiss()
                }
            }

            override fun onStart(request: Request<File, out Request<*, *>?>?) {
                super.onStart(request)
                if (mSaveDialog != null) {
                    // The dialog is already visible from startDownload, so this only matters if it
                    // was hidden.
                    mSaveDialog!!.show()
                }
            }
        })
    }
}
