/*
 * Drives the feedback screen: a picked image path is compressed and the compressed file uploaded,
 * the view gets the uploaded url and object name, deleteFile asks the server to remove an image by
 * key, and submitFeedback posts the text, image keys and contact numbers. Callbacks use safe calls
 * on mView, so they do nothing once no view is attached.
 */
package com.brivania.help_cat.presenter.personal

import android.app.Activity
import android.content.Context
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.utils.ImageCompressor
import com.brivania.help_cat.utils.ImageUploader
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.FeedbackView2
import com.brivania.help_cat.widget.StringDialogCallback
import listener.CompressListener
import java.io.File

/**
 * 意见反馈 Presenter
 *
 * 负责：
 * - 图片压缩
 * - 图片上传
 * - 意见反馈提交
 *
 */
class FeedbackPresenter : BasePresenter<FeedbackView2>() {

    override fun onViewAttached() {}
    override fun onViewDetached() {}

    /**
     * 提交意见反馈
     */
    fun submitFeedback(content: String, imgKeys: String, wechatNum: String, qqNum: String) {
        // All four inputs go into one JSON body; imgKeys is a single string, so several keys must
        // already be joined before this call.
        val builder = RequestJsonBuilder.buildContactInfoJson(content, imgKeys, wechatNum, qqNum)
        ApiClient.getInstance()
            .postWithDialog(mView?.getContext(), "/user/addSuggestion", builder, object : StringDialogCallback(mView?.getContext()) {
                override fun callBackNoDataBodyStr(s: String?) {
                    mView?.showSubmitSuccess()
                }

                override fun callBackSuccessStr(s: String) {}
                // Code 1 counts as success and shows nothing here; any other code shows the server
                // message, or an empty string if it is null.
                override fun callBackCode(code: Int, s: String?) {
                    if (code != 1) {
                        mView?.showError(s ?: "")
                    }
                }
            })
    }

    /**
     * 删除图片
     */
    fun deleteFile(key: String) {
        val builder = RequestJsonBuilder.buildKeyJson(key)
        ApiClient.getInstance().post(mView?.getContext(), "/file/delFile", builder, object : ApiCallback(mView?.getContext()) {
            override fun callBackNoDataBodyStr(s: String?) {
                // The view gets back the key passed in, not anything read from the response.
                mView?.onFileDeleted(key)
            }

            override fun callBackSuccessStr(s: String) {}
        })
    }

    /**
     * 压缩并上传图片
     */
    fun compressAndUpload(context: Context, filUrl: String, mActivity: Activity) {
        ImageCompressor.compressPath(context, filUrl, object : CompressListener {
            override fun compressSuccessListener(context: Context, file: File) {
                // Upload starts only after compression reports success, and it sends the
                // compressed file, not the original path.
                uploadImage(context, file, mActivity)
            }
        })
    }

    /**
     * 上传图片
     */
    fun uploadImage(mContext: Context, file: File, mActivity: Activity) {
        // Success hands url and objectName to the view, failure hands its message to showError,
        // and the last lambda is empty.
        ImageUploader.upload(
            mActivity,
            file,
            "1",
            { url, objectName -> mView?.onImageUploaded(url, objectName) },
            { msg -> mView?.showError(msg) },
            {}
        )
    }
}
