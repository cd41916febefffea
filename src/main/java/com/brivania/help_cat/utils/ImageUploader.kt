/*
 * Posts one file as a multipart request with StringDialogCallback and splits the outcome into
 * three callbacks. A parsed body holding both urls and keys calls success with the first of each,
 * and any other body calls error. A non-1 code calls error with the server's message, and a
 * transport failure calls fail.
 */
package com.brivania.help_cat.utils

import android.app.Activity
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.model.UploadFileModel
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.widget.StringDialogCallback
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import java.io.File

/**
 * Uploads one file to /file/multiUpload (multipart parts file and sourceType).
 */
object ImageUploader {
    /**
     * Lets Java callers write ImageUploader.Companion as if this were a companion object.
     */
    @JvmField val Companion = this

    /**
     * success gets the file's url and key; error gets the server's message; fail runs when the
     * request itself fails.
     */
    @JvmStatic
    fun upload(activity: Activity, file: File, sourceType: String,
               success: (String, String) -> Unit, error: (String) -> Unit, fail: () -> Unit) {
        // tag(this) gives every upload the same tag, the ImageUploader object itself.
        OkGo.post<String>(ApiClient.getInstance().baseUrl + "/file/multiUpload")
            .tag(this).isMultipart(true).params("file", file).params("sourceType", sourceType)
            .execute(object : StringDialogCallback(activity) {
                // Set in onError before the superclass handles the error, so a code report that
                // arrives after a transport failure doesn't also call error.
                private var failed = false

                override fun callBackSuccessStr(res: String?) {
                    val data = JSON.parseObject(res, UploadFileModel.DataBean::class.java)
                    // A null parse result, or an empty list of either kind, counts as failure, so
                    // index 0 below always exists.
                    if (data?.fileUrls.isNullOrEmpty() || data?.keys.isNullOrEmpty()) {
                        error("上传失败")
                    } else {
                        success(data!!.fileUrls[0], data.keys[0])
                    }
                }

                override fun callBackCode(code: Int, message: String?) {
                    super.callBackCode(code, message)
                    // Code 1 raises no error here; its body is left to callBackSuccessStr.
                    if (code != 1 && !failed) error(message ?: "")
                }

                override fun onError(response: Response<String>) {
                    failed = true
                    super.onError(response)
                    fail()
                }
            })
    }

    @JvmStatic
    fun uploadImage(activity: Activity, file: File, sourceType: String,
                    success: (String, String) -> Unit, error: (String) -> Unit, fail: () -> Unit) =
        upload(activity, file, sourceType, success, error, fail)
}
