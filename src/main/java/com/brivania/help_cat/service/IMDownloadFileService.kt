/*
 * Downloads the voice file for one chat message and records its local path on that message. Each
 * start intent carries the URL, message id, chat id and duration as extras. onStartCommand copies
 * them into fields, downloadVoice checks whether the stored message already names the same file,
 * and downloadFile fetches it with OkGo. The callback's onSuccess reads the chatId field and
 * writes the saved path and duration back through MessageBuilder.
 */
package com.brivania.help_cat.service

import android.app.Service
import android.content.Intent
import android.os.Environment
import android.os.IBinder
import android.text.TextUtils
import com.lzy.okgo.callback.FileCallback
import com.alibaba.fastjson.JSON
import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.calleno.im_lib.entity.ExtraParamVoiceBeen
import com.calleno.im_lib.util.MessageBuilder
import java.io.File

/**
 * 文件下载使用服务处理
 * 需要的参数
 * Url：下载文件url
 * MsgID：消息MsgId
 * chatId：消息chatId
 * Duration：时长
 */
class IMDownloadFileService : Service() {

    /**
     * These fields keep their values between starts, so an extra missing from a later intent
     * leaves the value from the earlier intent in place.
     */
    private var fileUrl: String = ""
    private var messageId: String = ""
    private var chatId: String = ""
    private var duration:Int = 0

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * A download is attempted for every non-null intent; downloadVoice returns at once when the
     * URL is empty.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            if (it.hasExtra("Url")) {
                fileUrl = it.getStringExtra("Url")!!
            }
            if (it.hasExtra("MsgID")) {
                messageId = it.getStringExtra("MsgID")!!
            }
            if (it.hasExtra("chatId")) {
                chatId = it.getStringExtra("chatId")!!
            }
            if (it.hasExtra("Duration")) {
                duration = it.getIntExtra("Duration", 0)
            }
            downloadVoice(fileUrl, messageId, duration)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun downloadVoice(voiceUrl: String, messageId: String, duration: Int) {
        if (TextUtils.isEmpty(voiceUrl)) {
            return
        }
        // The file name is the last segment after a slash, so "a/b/c.amr" gives "c.amr". A URL
        // with no slash splits into one part and is ignored, and a trailing slash gives an empty
        // name.
        val strArray: List<String> = voiceUrl.split("/")
        if (strArray.isNotEmpty() && strArray.size > 1) {
            //获取文件的名称
            val name = strArray[strArray.size - 1]

            //获取数据库中消息的文件的名称
            val itemMessage = MessageBuilder.getChatMessageSingleAndMsgId(chatId, messageId)
                ?: return
            // The message's extraParam JSON is parsed to read the audio path it already stores,
            // and only that path's last segment is compared. A matching name means nothing is
            // downloaded.
            val audioBeen =
                JSON.parseObject(itemMessage.extraParam, ExtraParamVoiceBeen::class.java)
            val audioFilePath = audioBeen.getAudioFilePath()
            val strArray2: List<String> = audioFilePath.split("/")
            val audioFileName: String = strArray2[strArray2.size - 1]

            if (audioFileName == name) {
                return
            }

            // The file and the temp path that FileDownloadUtils derives for it are both deleted
            // first, so the request starts from an empty target under "<external storage>/money/".
            val sdcardFile = Environment.getExternalStorageDirectory()
            val path = sdcardFile.absolutePath + "/money" + File.separator
            val saveFile = File(path + name)
            saveFile.delete()
            File(FileDownloadUtils.getTempPath(path + name)).delete()
            downloadFile(voiceUrl, path, name, messageId, duration)
        }
    }

    private fun downloadFile(
        voiceUrl: String,
        path: String,
        name: String,
        messageId: String,
        duration: Int
    ) {
        // FileCallback saves the body as path + name. Every override except onSuccess only calls
        // super, so an error leaves the message's stored path unchanged.
        OkGo.get<File>(voiceUrl).execute(object : FileCallback(path, name) {
            override fun onStart(request: Request<File, out Request<*, *>>?) {
                super.onStart(request)
            }

            // Only a finished download points the message's extra param at path + name.
            override fun onSuccess(response: Response<File>) {
                MessageBuilder.getChatMessageVoiceExtraParam(
                    chatId, messageId, path + name, duration
                )
            }

            override fun onError(response: Response<File>) {
                super.onError(response)
            }

            override fun downloadProgress(progress: Progress?) {
                super.downloadProgress(progress)
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }

}
