/*
 * Drives the real-name verification screen: it fetches the user's current real-name record,
 * uploads photos (compressing large ones first), and submits two uploaded image keys for
 * validation. Each public entry point first checks that a view with a context is attached and
 * quietly returns otherwise. Results go back only through RealNameView callbacks: showRealName,
 * showUploaded, showValidRealName and showError. submitRealName sends nothing until both a head
 * key and an ID-card key are non-empty.
 */
package com.brivania.help_cat.presenter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.json.GetUserRealNameBeen
import com.brivania.help_cat.model.json.ValidRealNameBeen
import com.brivania.help_cat.utils.DialogUtils2
import com.brivania.help_cat.utils.ImageCompressor
import com.brivania.help_cat.utils.ImageUploader
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.RealNameView
import com.brivania.help_cat.widget.pop.FollowDialog
import java.io.File

class RealNamePresenter : BasePresenter<RealNameView>() {

    override fun onViewAttached() {
    }

    override fun onViewDetached() {
    }

    /** 拉取实名信息 */
    fun loadRealName() {
        val v = mView ?: return
        val ctx = v.getContext() ?: return

        // Non-1 codes are shown only when they carry a message, so a failure with an empty msg
        // leaves the view silent.
        ApiClient.getInstance().getdata(ctx, "/user/getUserRealName", "", object : ApiCallback(ctx) {

            override fun callBackCode(code: Int, msg: String) {
                if (code != 1 && !TextUtils.isEmpty(msg)) {
                    mView.showError(msg)
                }
            }

            override fun callBackSuccessStr(body: String) {
                // The response arrives later, so the context is checked again before the view is
                // touched.
                if (mView.getContext() == null) return
                val beean = JSON.parseObject(body, GetUserRealNameBeen::class.java)
                mView.showRealName(beean)
            }
        })
    }

    /** 图片超出大小时先压缩，再上传 */
    fun uploadFile(context: Context, filUrl: File, mActivity: Activity) {
        val v = mView ?: return
        if (v.getContext() == null) return

        // A file larger than MAX_FILE_SIZE is compressed, and the callback uploads the context and
        // file it receives; a file at or under the limit is uploaded as is.
        if (filUrl.length() > ImageCompressor.MAX_FILE_SIZE) {
            ImageCompressor.compressBySize(context, filUrl) { c, f ->
                uploadImage(c, f, mActivity)
            }
        } else {
            uploadImage(context, filUrl, mActivity)
        }
    }

    /** 提交实名（头像+身份证） */
    fun submitRealName(headKey: String, sfzKey: String) {
        val v = mView ?: return
        val ctx = v.getContext() ?: return

        // The head key is checked first, so if both keys are empty only the head-photo prompt
        // appears.
        if (TextUtils.isEmpty(headKey)) {
            mView?.showError("请上传头像")
            return
        }
        if (TextUtils.isEmpty(sfzKey)) {
            mView?.showError("请上传身份证")
            return
        }

        val param = RequestJsonBuilder.buildIdentityImagesJson(headKey, sfzKey)

        ApiClient.getInstance().postdata(ctx, "/user/validRealName", param, object : ApiCallback(ctx) {

            override fun callBackCode(code: Int, msg: String) {
                if (code != 1 && !TextUtils.isEmpty(msg)) {
                    mView.showError(msg)
                }
            }

            // A success without a data body still reports to the view, using an empty
            // ValidRealNameBeen.
            override fun callBackNoDataBodyStr(msg: String?) {
                mView?.showValidRealName(ValidRealNameBeen())
            }

            override fun callBackSuccessStr(body: String) {
                if (mView.getContext() == null) return
                val beean = JSON.parseObject(body, ValidRealNameBeen::class.java)
                mView?.showValidRealName(beean)
            }
        })
    }

    /** 上传图片，失败时弹框提示重新上传 */
    fun uploadImage(mContext: Context, file: File, mActivity: Activity) {
        val v = mView ?: return
        if (v.getContext() == null) return

        // On success the view gets the file URL and key; the second callback does nothing, and on
        // failure a retry dialog is built on mContext rather than mActivity.
        ImageUploader.upload(
                mActivity,
                file,
                "1",
                { fileUrl, fileKey -> mView?.showUploaded(fileUrl, fileKey) },
                { },
                { DialogUtils2.showFollowDialog(mContext, "图片上传失败，请重新上传", FollowDialog.FollowOnClick {}) }
        )
    }
}
