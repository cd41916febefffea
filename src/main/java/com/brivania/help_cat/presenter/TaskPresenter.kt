/*
 * Drives a task screen by turning calls from a TaskView into server requests through ApiClient and
 * handing the parsed answers back to that same view. It covers claiming, giving up, collecting and
 * reviewing tasks, following a publisher, loading task details and evaluations, share settings,
 * support chat and image compress-then-upload. A locally saved task draft can be shown as a
 * read-only preview, or sent to the server and then cleared from the session. Most request methods
 * return early when no view or view context is attached, and every result goes back through the
 * mView callbacks. The only mutable state is the APK download dialog and its flag, which
 * downloadApp, downloadApk's callbacks and onViewDetached share.
 */
package com.brivania.help_cat.presenter

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import chat.ChatStarter
import chat.ChatStarterCallback
import com.alibaba.fastjson.JSON
import com.hzbangbang.hzb.R
import com.lxj.xpopup.XPopup
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.Request
import com.brivania.help_cat.activity.chat.ChatActivity
import com.brivania.help_cat.activity.use.bridge.LoginStateBridge
import com.brivania.help_cat.base.BasePresenter
import com.brivania.help_cat.model.TaskDetailBeen
import com.brivania.help_cat.model.TaskDetailDataBeen
import com.brivania.help_cat.model.TaskDetailStepBeen
import com.brivania.help_cat.model.been.ApplyTaskBeen
import com.brivania.help_cat.model.been.RandomTaskBeen
import com.brivania.help_cat.model.been.SaveTaskBeen
import com.brivania.help_cat.model.been.SaveTaskHttpBeen
import com.brivania.help_cat.model.been.SaveTaskStepHttpBeen
import com.brivania.help_cat.model.been.TaskDetailFansCountBeen
import com.brivania.help_cat.model.http.CreateImMsgHttpBeen
import com.brivania.help_cat.model.http.ReceiptHttpBeen
import com.brivania.help_cat.model.http.ReceiptPostHttpBeen
import com.brivania.help_cat.model.json.CustomerUserIdDataBeen
import com.brivania.help_cat.model.json.SaveTaskJsonBeen
import com.brivania.help_cat.model.json.ShareConfigDataBeen
import com.brivania.help_cat.model.json.task_detail_ev.TaskDetailEvDataBeen
import com.brivania.help_cat.utils.DialogUtils2
import com.brivania.help_cat.utils.ImageCompressor
import com.brivania.help_cat.utils.ImageUploader
import com.brivania.help_cat.utils.RequestJsonBuilder
import com.brivania.help_cat.utils.SessionUtils
import com.brivania.help_cat.utils.ValueLabelUtils
import com.brivania.help_cat.utils.check_shield.ShieldCallback
import com.brivania.help_cat.utils.check_shield.ShieldChecker
import com.brivania.help_cat.utils.im_get_customer_id.CustomerIdFetcher
import com.brivania.help_cat.utils.net.ApiCallback
import com.brivania.help_cat.utils.net.ApiClient
import com.brivania.help_cat.view.TaskView
import com.brivania.help_cat.widget.StringDialogCallback
import com.brivania.help_cat.widget.pop.DoingTaskExplainPop
import com.brivania.help_cat.widget.pop.FollowDialog
import com.brivania.help_cat.widget.pop.IntegralBonusCourseTaskPop
import com.brivania.help_cat.widget.pop.TipOneButDialog
import compress.CompressListener
import com.lzy.okgo.callback.FileCallback
import java.io.File

/**
 * Holds no task data of its own: each request builds its JSON, posts it, and reports to whatever
 * view is attached when the callback fires, which is why callbacks re-check mView.
 */
class TaskPresenter : BasePresenter<TaskView>() {
    /**
     * Set to true when an APK download starts; the cancel button only cancels the tagged download
     * request while this is true.
     */
    private var downloading = false
    /**
     * The dialog for the running APK download; downloadApp creates it and onFinish or
     * onViewDetached dismisses it and sets it to null.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * 压缩图片后上传
     */
    fun compressAndUpload(context: Context, filUrl: File, mActivity: Activity) {
        // With no attached view there is nobody to deliver the uploaded file's URL to, so
        // compression is skipped as well.
        if (mView == null || mView.context == null) return

        // The lambda's context is the one ImageCompressor passes back, which shadows the method
        // parameter; the compressed file, not filUrl, is what gets uploaded.
        ImageCompressor.compress(context, filUrl, CompressListener { context, file ->
            uploadFile(context, file, mActivity)
        })
    }

    /**
     * Claims a task; on success the view gets the record id and expiry date from ApplyTaskBeen,
     * and on a network error it gets a failed result with an empty id and a zero date.
     */
    fun applyForTask(mContext: Context, taskId: String) {
        if (mView == null || mView.context == null) return

        val s1 = RequestJsonBuilder.buildTaskIdRequestJson(taskId)
        /**
         * 申领任务
         */
        ApiClient.getInstance().postWithDialog(mView.context,
            "/task/taskRecAdd", s1,
            object : StringDialogCallback(mContext) {
                override fun callBackBodyStr(data: String) {
                }

                override fun callBackSuccessStr(data: String) {
                    val applyTaskBeen = JSON.parseObject(data, ApplyTaskBeen::class.java)
                    mView?.showApplyResult(true, applyTaskBeen.recId, applyTaskBeen.recExpireDate)
                }

                override fun callBackCode(code: Int, msg: String) {
                    // An empty server message with code 0 produces no toast.
                    if (code == 0 && !TextUtils.isEmpty(msg)) {
                        mView?.showToastView(msg)
                    }
                    // For code -5 the server message is shown inside an IntegralBonusCourseTaskPop
                    // built with mode 2 instead of a toast, and only when a view context still
                    // exists.
                    if (code == -5) {
                        if (mView.context != null) {
                            val pop =
                                XPopup.Builder(mView.context!!).asCustom(IntegralBonusCourseTaskPop(mView.context!!, 2, msg))
                            (pop as IntegralBonusCourseTaskPop).show()
                        }
                    }
                }

                // Error responses still call the base handler first, so the dialog callback keeps
                // its own error handling before the view is told the claim failed.
                override fun onError(response: Response<String>) {
                    super.onError(response)
                    Log.i("getTaskDetail", "onError: ")
                    mView?.showApplyResult(false, "", 0)
                    if (!TextUtils.isEmpty(response.message())) {
                        mView?.showToastView(response.message())
                    }
                }
            })
    }

    /**
     * Follows or unfollows friend_id; the server's fresh fans count comes back through
     * showFansCount together with a flag derived from the type that was sent.
     */
    fun followUser(context: Context, type: String, friend_id: String) {
        if (mView == null || mView.context == null) return

        val s1 = RequestJsonBuilder.buildFriendTypeJson(type, friend_id)
        ApiClient.getInstance().postWithDialog(mView.context,
            "/user/fansFollow", s1,
            object : StringDialogCallback(context) {

                override fun callBackBodyStr(data: String) {
                    val model = JSON.parseObject(data, TaskDetailFansCountBeen::class.java)
                    if (model.code == 1) {
                        if (mView != null) {
                            // A type of "2" is reported as false and every other type as true, so
                            // the flag reflects the requested type, not a field of the response.
                            if ("2" == type) {
                                mView?.showFansCount(false, model.data.fansCount)
                            }
                            else {
                                mView?.showFansCount(true, model.data.fansCount)
                            }

                        }
                    }
                    else {
                        // A non-1 code is reported only when the server supplied a message.
                        if (mView != null && !TextUtils.isEmpty(model.msg)) {
                            mView?.showToastView(model.msg)
                        }
                    }
                }
                override fun callBackSuccessStr(data: String) {
                }
            })
    }

    /**
     * Abandons the task record recId with a blocking dialog; the view hears of success only
     * through the no-data body hook, where it receives true.
     */
    fun giveUpTask(recId: String) {
        if (mView == null || mView.context == null) return

        val s1 = RequestJsonBuilder.buildRecIdJson(recId)
        ApiClient.getInstance().postWithDialog(mView.context,
            "/task/forgiveTask", s1,
            object : StringDialogCallback(mView.context) {
                override fun callBackSuccessStr(data: String) {
                }

                override fun callBackCode(code: Int, msg: String) {
                    if (code == 0 && !TextUtils.isEmpty(msg)) {
                        mView?.showToastView(msg)
                    }
                }

                override fun callBackNoDataBodyStr(bodyStr: String) {
                    mView?.postGiveUpResult(true)
                }
            })
    }


    /**
     * Same request as giveUpTask but through plain post without a dialog; here any code-0 message
     * is toasted, even an empty one.
     */
    fun giveUpTaskSilently(recId: String) {
        if (mView == null || mView.context == null) return

        val s1 = RequestJsonBuilder.buildRecIdJson(recId)
        ApiClient.getInstance().post(mView.context, "/task/forgiveTask", s1,
            object : ApiCallback(mView.context) {

                override fun callBackSuccessStr(data: String) {
                }

                override fun callBackCode(code: Int, msg: String) {
                    if (code == 0 && mView != null) {
                        mView?.showToastView(msg)
                    }
                }

                override fun callBackNoDataBodyStr(bodyStr: String) {
                    mView?.postGiveUpResult(true)
                }
            })
    }

    /**
     * Submits the step answers: the list is wrapped as the doingArr of a ReceiptPostHttpBeen and
     * serialised with fastjson before posting.
     */
    fun postReceipt(mContext: Context, receiptHttpBeenList: List<ReceiptHttpBeen>) {
        Log.e("postReceipt", "receiptHttpBeenList    " + JSON.toJSONString(receiptHttpBeenList))
        val been = ReceiptPostHttpBeen()
        been.setDoingArr(receiptHttpBeenList)
        ApiClient.getInstance().postWithDialog(
            mView.context,
            "/task/doingTask", JSON.toJSONString(been),
            object : StringDialogCallback(mContext) {

                override fun callBackCode(code: Int, msg: String) {
                    if (code == 0 && !TextUtils.isEmpty(msg)) {
                        mView?.showToastView(msg)
                    }
                }

                override fun callBackSuccessStr(data: String) {
                }

                // Success is reported only from the no-data body hook, so a reply that arrives
                // through the other hooks never calls postReceiptResult.
                override fun callBackNoDataBodyStr(bodyStr: String) {
                    mView?.postReceiptResult(true)
                }
            })
    }

    /**
     * Reads the draft saved in the session and shows it as a preview; a missing draft leaves the
     * view untouched.
     */
    fun loadDraftTask() {
        val been = SessionUtils.getSaveTask()
        this.showDraftDetail(been)
    }

    /**
     * Maps a SaveTaskBeen draft onto the TaskDetailBeen shape the detail view already renders,
     * filling server-only statistics with zero or "--" placeholders.
     */
    fun showDraftDetail(taskBeen: SaveTaskBeen?) {
        if (taskBeen == null) return
        val detailBeen = TaskDetailBeen()
        val dataBeen = TaskDetailDataBeen()
        dataBeen.taskTitle = taskBeen.title
        dataBeen.projectName = taskBeen.projectName
        dataBeen.recCount = "0"
        dataBeen.recStatus = "0"
        dataBeen.remarks = taskBeen.remarks
        dataBeen.fansCount = "0"
        dataBeen.isHasFollowHim = false
        // Raw interval and period values are turned into display labels here, while taskingLimit
        // is copied unchanged.
        dataBeen.taskingTime = ValueLabelUtils.getIntervalLabel(taskBeen.taskingTime)
        dataBeen.taskingLimit = taskBeen.taskingLimit
        dataBeen.examineTime = ValueLabelUtils.getPeriodLabel(taskBeen.examineTime)
        dataBeen.osType = taskBeen.osType
        dataBeen.fansCount = "0"
        dataBeen.remainCount = taskBeen.totalCount
        dataBeen.publishCount = "--"
        // fansCount is assigned three times; only this last value, "--", reaches the view.
        dataBeen.fansCount = "--"
        dataBeen.goodEvPercen = "--"

        dataBeen.singlePrice = taskBeen.siglePrice

        val steps = ArrayList<TaskDetailStepBeen>()
        // steps must not be null here; the !! throws rather than treating a missing list as empty.
        for (i in 0 until taskBeen.steps!!.size) {
            // A null step ends the whole method through return, so the view is not updated at all,
            // unlike saveTask, which skips null steps.
            val s = taskBeen.steps[i] ?: return

            val detailStepBeen = TaskDetailStepBeen()
            detailStepBeen.`val` = s.`val`
            // Each preview step is marked clickable and as a preview so the detail view can tell
            // it apart from a claimed task.
            detailStepBeen.isOnClickStep = true
            detailStepBeen.collectInfo = s.collectInfo
            detailStepBeen.explain = s.explain
            // For type 7 steps the collectInfo text replaces the explanation, so the preview shows
            // what is being collected.
            if (s.type == 7) {
                detailStepBeen.explain = s.collectInfo
            }
            detailStepBeen.sort = s.sort
            detailStepBeen.type = "" + s.type
            // The fields swap on purpose of mapping: imgUrl and imgUrlFinal get the draft's
            // imgUrlKeyUrl, while imgUrlKey gets the draft's imgUrl.
            detailStepBeen.imgUrl = s.imgUrlKeyUrl
            detailStepBeen.imgUrlFinal = s.imgUrlKeyUrl
            detailStepBeen.url = s.url
            detailStepBeen.imgUrlKey = s.imgUrl
            detailStepBeen.isPreview = true

            steps.add(detailStepBeen)
        }

        dataBeen.steps = steps
        // The publisher name and avatar come from the logged-in user, since a draft has no
        // publisher data of its own.
        val getuser = SessionUtils.getUserInfo2()
        if (getuser != null) {
            dataBeen.nickName = getuser.nickName
            dataBeen.headImg = getuser.headImg
        }
        detailBeen.data=dataBeen

        mView?.getTaskDetailData(detailBeen)
    }

    /**
     * Publishes the session draft: each field and non-null step is copied into the HTTP beans,
     * posted, and the draft is cleared only after the server accepts it.
     */
    fun saveTask() {
        val been = SessionUtils.getSaveTask()
        if (been != null) {
            val taskBeen = SaveTaskHttpBeen()
            taskBeen.typeId = been.typeId
            taskBeen.osType = been.osType
            taskBeen.projectName = been.projectName
            taskBeen.title = been.title
            taskBeen.remarks = been.remarks
            taskBeen.examineTime = been.examineTime
            taskBeen.siglePrice = been.siglePrice
            taskBeen.taskingLimit = been.taskingLimit
            taskBeen.taskingTime = been.taskingTime
            taskBeen.totalCount = been.totalCount
            taskBeen.upTimingDate = been.upTimingDate

            val stepList = ArrayList<SaveTaskStepHttpBeen>()
            for (i in 0 until been.steps!!.size) {
                // Null steps are skipped with continue, so a draft with gaps still saves its other
                // steps in their original order.
                val s = been.steps[i] ?: continue

                val stepHttpBeen = SaveTaskStepHttpBeen()
                stepHttpBeen.sort = s.sort
                stepHttpBeen.explain = s.explain
                stepHttpBeen.collectInfo = s.collectInfo
                stepHttpBeen.imgUrl = s.imgUrl
                stepHttpBeen.imgUrlKeyUrl = s.imgUrlKeyUrl
                stepHttpBeen.url = s.url
                stepHttpBeen.`val` = s.`val`
                stepHttpBeen.type = s.type

                stepList.add(stepHttpBeen)
            }
            taskBeen.steps = stepList

            Log.e("SaveTask", "taskBeen " + JSON.toJSONString(taskBeen))

            ApiClient.getInstance().postWithDialog(mView.context,
                "/task/saveTask",
                JSON.toJSONString(taskBeen), object : StringDialogCallback(mView.context) {
                    override fun callBackBodyStr(data: String) {
                        // An empty body is ignored silently, leaving both the view and the saved
                        // draft unchanged.
                        if (TextUtils.isEmpty(data)) return

                        val model = JSON.parseObject(data, SaveTaskJsonBeen::class.java)

                        // Only code 1 clears the draft, so a rejected or failed save keeps it in
                        // the session for another try.
                        if (model.code == 1) {
                            mView.getSaveTaskSuccess(true)

                            //请求之后直接删除本地
                            SessionUtils.clearSaveTask()
                        }
                        else {
                            if (mView != null) {
                                mView?.showToastView(model.msg)
                            }

                        }
                    }

                    override fun callBackSuccessStr(data: String) {
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        if (mView != null) {
                            mView?.showToastView(response.message())
                        }
                    }
                })
        }
    }

    /**
     * Builds the same preview as showDraftDetail, but from a server-side SaveTaskHttpBeen; a null
     * argument still shows a detail holding only the user's name and avatar.
     */
    fun showSavedTaskDetail(saveTaskBeen: SaveTaskHttpBeen?) {
        val detailBeen = TaskDetailBeen()
        val dataBeen = TaskDetailDataBeen()
        if (saveTaskBeen != null) {
            dataBeen.taskTitle = saveTaskBeen.title
            dataBeen.projectName = saveTaskBeen.projectName
            dataBeen.recCount = "0"
            dataBeen.recStatus = "0"
            dataBeen.remarks = saveTaskBeen.remarks
            dataBeen.fansCount = "0"
            dataBeen.isHasFollowHim = false
            dataBeen.taskingTime = ValueLabelUtils.getIntervalLabel(saveTaskBeen.taskingTime)
            dataBeen.taskingLimit = saveTaskBeen.taskingLimit
            dataBeen.examineTime = ValueLabelUtils.getPeriodLabel(saveTaskBeen.examineTime)
            dataBeen.osType = saveTaskBeen.osType
            dataBeen.fansCount = "0"
            dataBeen.remainCount = saveTaskBeen.totalCount
            dataBeen.publishCount = "--"
            dataBeen.fansCount = "--"
            dataBeen.goodEvPercen = "--"

            dataBeen.singlePrice = saveTaskBeen.siglePrice

            val steps = ArrayList<TaskDetailStepBeen>()
            for (i in 0 until saveTaskBeen.steps.size) {
                // As in showDraftDetail, a null step returns before the view is called, so no
                // partial preview is shown.
                val s = saveTaskBeen.steps[i] ?: return

                val detailStepBeen = TaskDetailStepBeen()
                detailStepBeen.`val` = s.`val`
                detailStepBeen.isOnClickStep = true
                detailStepBeen.collectInfo = s.collectInfo
                detailStepBeen.explain = s.explain
                if (s.type == 7){
                    detailStepBeen.explain = s.collectInfo
                }
                detailStepBeen.sort = s.sort
                detailStepBeen.type = "" + s.type
                // The same crossed image mapping as the draft preview: display URLs come from
                // imgUrlKeyUrl and the key from imgUrl.
                detailStepBeen.imgUrl = s.imgUrlKeyUrl
                detailStepBeen.imgUrlFinal = s.imgUrlKeyUrl
                detailStepBeen.url = s.url
                detailStepBeen.imgUrlKey = s.imgUrl
                detailStepBeen.isPreview = true
                steps.add(detailStepBeen)
            }

            dataBeen.steps = (steps)
        }
        val getuser = SessionUtils.getUserInfo2()
        if (getuser != null) {
            dataBeen.nickName = getuser.nickName
            dataBeen.headImg = getuser.headImg
        }

        detailBeen.data=dataBeen
        mView?.getTaskDetailData(detailBeen)
    }

    /**
     * Uploads a file with ImageUploader using the mode string "1"; the URL and key from a success
     * go to onFileUploaded, and the key can later be passed to deleteFile.
     */
    fun uploadFile(mContext: Context, file: File, mActivity: Activity) {
        if (mView == null || mView.context == null) return

        ImageUploader.upload(mActivity, file, "1", { fileUrl: String, fileKey: String ->
            mView?.onFileUploaded(fileUrl, fileKey)
        }, { msg: String ->
        }, {
            DialogUtils2.showFollowDialog(
                mContext,
                "图片上传失败，请重新上传",
                FollowDialog.FollowOnClick { }
            )
        })
    }

    /**
     * Adds the task to the user's collection; as with the other no-data endpoints, success is
     * signalled only from callBackNoDataBodyStr.
     */
    fun collectTask(taskID: String) {
        if (mView == null || mView.context == null) return

        val s1 = RequestJsonBuilder.buildTaskRequestJson(taskID)
        ApiClient.getInstance().postWithDialog(mView.context,
            "/task/addTaskCollect",
            s1, object : StringDialogCallback(mView.context) {
                override fun callBackSuccessStr(data: String) {
                }

                override fun callBackCode(code: Int, msg: String) {
                    if (code == 0 && mView != null) {
                        mView?.showToastView(msg)
                    }
                }

                override fun callBackNoDataBodyStr(bodyStr: String) {
                    mView?.collectResult(true)
                }
            })
    }

    /**
     * Runs a shield check on checkUserId unless taskRecType is "0"; the loading state is turned on
     * before the check and off in onResult whatever isShielded is.
     */
    fun checkUserShield(context: Context, checkUserId: String, taskRecType: String) {
        if (taskRecType == "0") return
        mView?.setLoading(true)
        ShieldChecker(context, object : ShieldCallback{
            override fun onResult(isShielded: Boolean) {
                mView?.setLoading(false)

            }

            override fun onMessage(msg: String) {
                mView?.showToastView(msg)
            }

        }).check(checkUserId)
    }

    /**
     * Opens ChatActivity with a customer-service target; an empty customerID shows a busy dialog
     * instead of opening the chat.
     */
    fun startCustomerChat(customerID: String, nickName: String) {
        if (mView == null || mView.context == null) return
        if (TextUtils.isEmpty(customerID)) {
            DialogUtils2.showTipDialogWithConfirm(mView.context,
                "服务繁忙，请稍后重试！", TipOneButDialog.OnButSureOnClick {})
            return
        }

        // The CreateImMsgHttpBeen travels to ChatActivity as the CreateMsg extra, so its bean
        // class must be a type Intent.putExtra accepts.
        val been = CreateImMsgHttpBeen()
        been.chatType = 1
        been.cusUserId = customerID
        been.type = 4
        been.userId = "" + SessionUtils.getUserInfo2().id

        // The extra keys TargetId, NickName, CustomerService, isSingle and CreateMsg must match
        // what ChatActivity reads.
        val intent = Intent(mView.context, ChatActivity::class.java)

        intent.putExtra("TargetId", customerID)
        intent.putExtra("NickName", nickName)
        intent.putExtra("CustomerService", true)
        intent.putExtra("isSingle", true)
        intent.putExtra("CreateMsg", been)

        mView.context.startActivity(intent)
    }

    /**
     * Deletes an uploaded file by its key in the background; an empty key sends nothing, and the
     * response is ignored.
     */
    fun deleteFile(key: String) {
        if (mView == null || mView.context == null) return

        if (TextUtils.isEmpty(key)) return
        val s1 = RequestJsonBuilder.buildKeyJson(key)
        ApiClient.getInstance().post(mView.context,
            "/file/delFile",
            s1, object : ApiCallback(mView.context) {
                override fun callBackSuccessStr(data: String) {
                }
            })
    }

    /**
     * Reverses collectTask through a different endpoint and reports through cancelCollectResult.
     */
    fun cancelCollectTask(taskID: String) {
        if (mView == null || mView.context == null) return

        val s1 = RequestJsonBuilder.buildTaskRequestJson(taskID)
        ApiClient.getInstance().postWithDialog(mView.context,
            "/task/delTaskCollect", s1,
            object : StringDialogCallback(mView.context) {
                override fun callBackSuccessStr(data: String) {
                }

                override fun callBackCode(code: Int, msg: String) {
                    if (code == 0 && mView != null) {
                        mView?.showToastView(msg)
                    }
                }

                override fun callBackNoDataBodyStr(bodyStr: String) {
                    mView?.cancelCollectResult(true)
                }
            })
    }

    /**
     * Shows the task guidance pop-up unless the session records that it has already been shown;
     * back closes it but a tap outside does not.
     */
    fun showExplainPop() {
        if (mView == null) return
        if (mView.context == null) return
        //如果已经展示过用户做任务的指导则不再展示
        if (SessionUtils.isDoTaskExplain()) return
        val support = XPopup.Builder(mView.context).dismissOnBackPressed(
            true
        ).dismissOnTouchOutside(false).asCustom(DoingTaskExplainPop(mView.context)).show()
        (support as DoingTaskExplainPop).show()
    }

    /**
     * Asks CustomerIdFetcher for a support user id with the argument 2 and passes the result to
     * the view; it reads mView.context without the usual null guard.
     */
    fun fetchCustomerUserId() {
        object :
            CustomerIdFetcher(mView.context) {
            override fun handleCustomerUserId(data: CustomerUserIdDataBeen) {
                mView?.getCustomerUserIdData(data)
            }
        }.requestCustomerId(2)
    }

    /**
     * Loads a page of evaluations for a task; pageSize goes straight into the request, with an
     * empty string for the last builder argument.
     */
    fun getTaskEvaluations(taskId: String, pageSize: Int) {
        if (mView == null || mView.context == null) return

        val s1 = RequestJsonBuilder.buildTaskRecUserPageJson(taskId, pageSize, "")
        ApiClient.getInstance().get(
            mView.context,
            "/evaluate/getTaskEvas", s1, object : ApiCallback(mView.context) {
                override fun callBackSuccessStr(data: String) {
                }

                override fun callBackBodyStr(data: String) {
                    val model = JSON.parseObject(data, TaskDetailEvDataBeen::class.java)
                    if (model.code == 1) {
                        if (mView != null) {
                            // data is asserted non-null, so a code-1 reply without data throws
                            // here.
                            mView?.showTaskEvaluations(model.data!!)
                        }
                    }
                    else {
                        if (mView != null && !TextUtils.isEmpty(model.msg)) {
                            mView?.showToastView(model.msg)
                        }
                    }

                }
            })
    }

    /**
     * Asks the server for a random task matching highType and typeIds, then loads its full detail,
     * so the result reaches the view through getTaskDetailData.
     */
    fun getRandomTask(
        mContext: Context, highType: String,
        typeIds: String
    ) {
        if (mView == null || mView.context == null) return

        val s1 = RequestJsonBuilder.buildHighTypeJson(highType, typeIds)
        ApiClient.getInstance().getWithDialog(
            mView.context,
            "/task/randomTask", s1,
            object : StringDialogCallback(mContext) {
                override fun callBackSuccessStr(data: String) {
                }

                override fun callBackBodyStr(data: String) {
                    val model = JSON.parseObject(data, RandomTaskBeen::class.java)
                    if (model != null && model.code == 1) {
                        // The body is parsed a second time as a generic JSON object to read
                        // data.taskId directly; a reply without that key stops here with no
                        // message.
                        val json = JSON.parseObject(data)
                        val dataObj = json.getJSONObject("data")
                        if (dataObj != null && dataObj.containsKey("taskId")) {
                            val taskIDStr = dataObj.getString("taskId")

                            // Chaining into getTaskDetail means a second request, and it runs only
                            // if the view is still attached.
                            getTaskDetail(taskIDStr)
                        }
                    }
                    else {
                        if (mView != null && model != null && !TextUtils.isEmpty(model.msg)) {
                            mView?.showToastView(model.msg)
                        }

                    }

                }
            })
    }

    /**
     * Fetches share settings with the builder arguments 3 and taskId and passes the parsed
     * ShareConfigDataBeen to the view.
     */
    fun getShareConfig(taskId: String) {
        if (mView == null || mView.context == null) return

        val s1 = RequestJsonBuilder.buildFxTaskJson(3, taskId)
        /**
         * 分享设置
         */
        ApiClient.getInstance().getWithDialog(
            mView.context,
            "/config/getShare",
            s1, object : StringDialogCallback(mView.context) {
                override fun callBackSuccessStr(data: String) {
                    val model =
                        JSON.parseObject(data, ShareConfigDataBeen::class.java)
                    mView?.showShareConfig(model)
                }

                override fun callBackCode(code: Int, msg: String) {
                    // Any code other than 1 is toasted, including one with an empty message.
                    if (code != 1 && mView != null) {
                        mView?.showToastView(msg)
                    }
                }
            })
    }

    /**
     * Loads a task's full detail and hands the whole TaskDetailBeen, not just its data, to the
     * view.
     */
    fun getTaskDetail(taskId: String) {
        if (mView == null || mView.context == null) return

        val s1 = RequestJsonBuilder.buildTaskIdJson(taskId)
        // The bracket form is Kotlin's indexed-access operator, so this calls ApiClient's get
        // operator with these four arguments and sends a request without a dialog.
        ApiClient.getInstance()[mView.context, "/task/taskDetail", s1, object :
            ApiCallback(mView.context) {
            override fun callBackSuccessStr(data: String) {
            }

            override fun callBackBodyStr(data: String) {
                val model =
                    JSON.parseObject(data, TaskDetailBeen::class.java)
                if (model.code == 1) {
                    if (mView != null) {
                        mView?.getTaskDetailData(model)
                    }
                }
                else {
                    if (mView != null && !TextUtils.isEmpty(model.msg)) {
                        mView?.showToastView(model.msg)
                    }

                }
            }
        }]
    }

    /**
     * Only taskRecType decides the outcome: "0" does nothing, and any other value asks the view to
     * show its explanation dialog.
     */
    fun checkTaskRecStatus(recId: String, taskId: String, taskRecType: String) {
        if (mView == null || mView.context == null) return
        if (taskRecType == "0") return
        mView?.showExplainDialog()
    }

    /**
     * Starts a ChatStarter for userID and forwards its status codes and messages to the view
     * unchanged.
     */
    fun verifyUser(mContext: Context, userID: String) {
        val mChatStarter = ChatStarter(mContext, object : ChatStarterCallback{
            override fun onStatus(status: Int) {
                mView?.onConnectStatus(status)
            }

            override fun onMessage(message: String) {
                mView?.showToastView(message)
            }

        })
        mChatStarter.start(userID)
    }

    /**
     * 检查咨询功能的可用性
     */

    fun checkConsultAvailability() {
        // Registers a login-state listener: a logged-in state enables consulting, and a logged-out
        // one shows the contact-support dialog only if SessionUtils.isJGMsgResult() is false.
        object : LoginStateBridge() {
            override fun onLoginStateChanged(isLogin: Boolean) {
                if (isLogin) {
                    mView?.onConsultAvailable()
                }
                else if (!SessionUtils.isJGMsgResult()){
                    DialogUtils2.showTipDialogWithConfirm(
                        mView.context,
                        "咨询异常，请点击登录页的联系客服处理，由此带来的不便敬请谅解",
                        TipOneButDialog.OnButSureOnClick { })
                }
            }
        }.register()
    }


    /**
     * 下载APP
     *
     * @param mContext
     * @param url
     */
    fun downloadApp(mContext: Context, url: String) {
        // An empty URL returns before any file is deleted or any dialog is created.
        if (TextUtils.isEmpty(url)) return

        downloading = true

        val rootFile = Environment.getExternalStorageDirectory()
        // The APK is written as money_star_task.apk in a money folder at the root of external
        // storage; that fixed name is passed to downloadApk too.
        val folder = rootFile.absolutePath + "/money" + File.separator
        val apkPath = folder + "money_star_task" + ".apk"

        //如果文件存在则删除文件
        File(apkPath).delete()
        // The downloader library's temp file for the same path is also removed so that no earlier
        // partial file is left beside the new download.
        File(com.liulishuo.filedownloader.util.FileDownloadUtils.getTempPath(apkPath)).delete()


        // The indeterminate dialog is shown right away and its content is then swapped for the
        // custom layout, whose title view downloadApk uses for progress text.
        progressDialog = ProgressDialog.show(mContext, "下载APP", "下载中，请稍等...", true)

        val contentView =
            LayoutInflater.from(mContext).inflate(R.layout.layout_download_app, null)
        val tvCancel = contentView.findViewById<TextView>(R.id.tvCancel)
        val textTitle = contentView.findViewById<TextView>(R.id.textTitle)

        progressDialog!!.setContentView(contentView)

        //取消事件
        tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (progressDialog != null) {
                    progressDialog!!.dismiss()
                    // The download is tagged with this presenter in downloadApk, so cancelTag with
                    // the same presenter stops exactly that request.
                    if (downloading) {
                        com.lzy.okgo.OkGo.getInstance().cancelTag(this@TaskPresenter)
                    }
                }
            }
        })
        downloadApk(textTitle, url, folder, "money_star_task.apk")
    }

    /**
     * 下载apk
     *
     * @param url  apk链接地址
     * @param filePath 下载目录
     */
    private fun downloadApk(textTitle: TextView, url: String, filePath: String, fileName: String) {
        // The tag is the presenter itself, not the anonymous callback, which is what lets the
        // cancel button in downloadApp find this request.
        com.lzy.okgo.OkGo.get<File>(url).tag(this).execute(object : FileCallback(filePath, fileName) {
            override fun downloadProgress(progress: Progress?) {
                super.downloadProgress(progress)
                // fraction runs from 0 to 1, so for example 0.437 becomes 43.7 and then 43 after
                // toInt.
                val percent = (progress!!.fraction * 100).toInt()
                textTitle.setText("下载中,当前进度" + percent + "%")
            }

            // On error the dialog is dismissed here, and onFinish still runs to drop the
            // reference.
            override fun onError(response: Response<File>) {
                super.onError(response)
                progressDialog?.dismiss()
            }

            override fun onStart(request: Request<File, out Request<*, *>>?) {
                super.onStart(request)
                progressDialog?.show()
            }

            // Clearing progressDialog here ends the dialog's life for this download; the next
            // downloadApp call creates a new one.
            override fun onFinish() {
                super.onFinish()
                progressDialog?.dismiss()
                progressDialog = null
            }

            // The reported path joins the folder, which already ends with a separator, and the
            // file name with an extra slash.
            override fun onSuccess(response: Response<File>) {
                mView?.downloadResult(filePath + "/" + fileName)
            }

        })
    }


    override fun onViewAttached() {
    }

    /**
     * Detaching dismisses the download dialog and drops it, but the download request is not
     * cancelled here, so its later callbacks find progressDialog null and skip the dialog.
     */
    override fun onViewDetached() {
        progressDialog?.dismiss()
        progressDialog = null
    }
}
