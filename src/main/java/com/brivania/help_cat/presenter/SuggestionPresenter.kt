/*
 * Presenter for the task-suggestion screen, covering image attachment and submission.
 * compressAndUpload compresses a local image and then calls uploadImage, which reports each
 * uploaded url and key to the view or shows a retry dialog on failure. The caller is expected to
 * collect those keys into the imgKeys string that submitSuggestion sends along with the reason.
 */
package com.brivania.help_cat.presenter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.been.AddTaskSuggestionBeen
import com.brivania.help_cat.utils.DialogUtils2
import com.brivania.help_cat.utils.ImageCompressor
import com.brivania.help_cat.utils.ImageUploader
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.SuggestionView
import com.brivania.help_cat.widget.StringDialogCallback
import com.brivania.help_cat.widget.pop.FollowDialog
import listener.CompressSuccessListener
import java.io.File

class SuggestionPresenter : BasePresenter<SuggestionView>() {

    override fun onViewAttached() {}
    override fun onViewDetached() {}

    /**
     * An empty reason stops the call with a toast before any request is built, and the other
     * fields are not checked.
     */
    fun submitSuggestion(taskId: String, recId: String, reason: String, reasonType: String, imgKeys: String) {
        if (TextUtils.isEmpty(reason)) {
            view?.showToastView("请填写意见")
            return
        }
        val bean = AddTaskSuggestionBeen()
        bean.apply {
            this.imgKeys = imgKeys
            this.reason = reason
            this.reasonType = reasonType
            this.recId = recId
            this.taskId = taskId
        }
        val dataString = JSON.toJSONString(bean)
        // The whole bean is serialised to JSON and posted behind a dialog.
        ApiClient.get().postWithDialog(view?.context, "/task/addTaskSuggestion", dataString,
            object : StringDialogCallback(view?.context) {
            override fun callBackSuccessStr(dataStr: String?) {
            }
            // Success is signalled by a reply with no data body, which is the only path to
            // onSubmitSuccess; a reply with data does nothing.
            override fun callBackNoDataBodyStr(dataStr: String?) {
                view?.onSubmitSuccess()
            }
        })
    }

    fun compressAndUpload(
        context: Context,
        filUrl: String,
        mActivity: Activity
    ) {
        // The upload runs only from the compression success listener, so a failed compression
        // starts no upload.
        ImageCompressor.compressPath(context, filUrl, object : CompressSuccessListener {
            override fun compressSuccessListener(context: Context, file: File) {
                uploadImage(context, file, mActivity)
            }
        })
    }

    fun uploadImage(
        mContext: Context,
        file: File,
        mActivity: Activity
    ) {
        // The first lambda passes url and key to the view, the second does nothing, and the third
        // shows a failure dialog whose confirm button does nothing.
        ImageUploader.upload(mActivity, file, "1", { url, key ->
            view?.onImageUploaded(url, key)
        }, {
        }, {
            DialogUtils2.showFollowDialog(mContext, "图片上传失败，请重新上传", object : FollowDialog.FollowOnClick{
                override fun onItemFollowSureOnClick() {
                }

            })
        })
    }

}
