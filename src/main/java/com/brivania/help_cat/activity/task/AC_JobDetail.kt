/*
 * Shows one job's details, a signup button and a list of recommended jobs. initData reads the "id"
 * extra and asks TaskDetailPresenter for the detail and for related jobs. Results come back
 * through the TaskDetailView callbacks showTaskDetail, showJobDetailRecommend, applyResult and
 * showToastView. The main job and the recommended rows both sign up through presenter.applyJob. A
 * position of -1 stands for the main job and any other value is a row index, so applyResult knows
 * whether to update the bottom button or one row.
 */
package com.brivania.help_cat.activity.task

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hzbangbang.hzb.R
import com.brivania.help_cat.AppIds
import com.brivania.help_cat.activity.TaskDetailActivity
import com.brivania.help_cat.adpater.HomeAdapter
import com.brivania.help_cat.base.ImMvpActivity
import com.brivania.help_cat.ext.SignupDialog
import com.brivania.help_cat.ext.buildCornerDp
import com.brivania.help_cat.ext.buildCornerRadiiDp
import com.brivania.help_cat.ext.buildSolid
import com.brivania.help_cat.ext.createGradient
import com.brivania.help_cat.ext.getAppColor
import com.brivania.help_cat.ext.loadCircle
import com.brivania.help_cat.utils.StatusBarUtils.setFullScreen
import com.brivania.help_cat.ext.setItemType
import com.brivania.help_cat.ext.toast
import com.brivania.help_cat.model.HomeModel
import com.brivania.help_cat.model.JobDetailRecommend
import com.brivania.help_cat.model.TaskDetailBeen
import com.brivania.help_cat.model.bus.ApplyJobResultEvent
import com.brivania.help_cat.presenter.TaskDetailPresenter
import com.brivania.help_cat.utils.ext.setDebouncedClickListener as clickDebounce
import com.brivania.help_cat.view.TaskDetailView

/**
 * 包路径:com.brivania.help_cat.activity.task
 * 类说明: 职位详情
 */
class AC_JobDetail : ImMvpActivity<TaskDetailView, TaskDetailPresenter>(), TaskDetailView {

    /**
     * Backs the recommended list. Both click handlers and applyResult look rows up in it by
     * adapter position, so it must keep the same order as the adapter's rows.
     */
    private val listJob = ArrayList<HomeModel.DataBean.PageBean.ListBean>()
    /**
     * Lazy, so the adapter and its listeners are built on first access, which happens when
     * initViews attaches it to the RecyclerView.
     */
    private val adapterJob: HomeAdapter by lazy {
        HomeAdapter(listJob).apply {
            setOnItemClickListener { adapter1, view, position ->
                val item = listJob[position]
                // itemType picks the screen to open: 5 opens AC_JobDetailBrand and 4 opens a new
                // AC_JobDetail, both with the id as a string under "id". 0 opens
                // TaskDetailActivity with the raw taskId under "TaskId". Any other type does
                // nothing.
                when (item.itemType) {

                    5 ->{
                        val intent = Intent(getContext(), AC_JobDetailBrand::class.java)
                        intent.putExtra("id", item.taskId.toString())
                        startActivity(intent)
                    }

                    4 -> {
                        val intent = Intent(getContext(), AC_JobDetail::class.java)
                        intent.putExtra("id", item.taskId.toString())
                        startActivity(intent)
                    }

                    0 -> {
                        val intent = Intent(getContext(), TaskDetailActivity::class.java)
                        intent.putExtra("TaskId", item.taskId)
                        getContext().startActivity(intent)
                    }
                }
            }

            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_job_signup -> {
                        // Passes the row's position to applyJob so that applyResult can mark that
                        // row as applied.
                        SignupDialog.showSignupDialog(this@AC_JobDetail) { name, phone ->
                            presenter.applyJob(position,listJob[position].taskId.toString(), name, phone)
                        }
                    }
                }
            }
        }
    }
    /**
     * Stays an empty string when the launching intent has no "id" extra, and that value is still
     * sent to both presenter loads.
     */
    private var jobId: String = ""

    override fun createPresenter(): TaskDetailPresenter {
        return TaskDetailPresenter()
    }

    /**
     * Applied gives a grey, disabled "已报名" button, otherwise an enabled primary-colored "报名参加".
     * showTaskDetail calls it with the server's flag and applyResult calls it after a successful
     * main signup.
     */
    private fun updateSignupButton(applied: Boolean) {
        val signupBtn = findViewById<TextView>(AppIds.Id.tv_signup)
        signupBtn.text = if (applied) "已报名" else "报名参加"
        signupBtn.isEnabled = !applied

        signupBtn.background = GradientDrawable().buildSolid(
            mContext.getAppColor(if (applied) R.color.color_text_cccccc else R.color.colorPrimary)
        ).buildCornerDp(4f)
    }


    /**
     * Only code 1 changes the UI. Position -1 updates the bottom button; any other position
     * updates the list row.
     */
    override fun applyResult(applyResult: ApplyJobResultEvent) {
        if (applyResult.code == 1) {
            if(applyResult.position==-1){
                updateSignupButton(true)
            }else{
                // Positions outside the list are ignored, so with 2 rows a result for position 3
                // changes nothing.
                if (applyResult.position in 0..listJob.lastIndex) {
                listJob.getOrNull(applyResult.position)?.apply {
                    applied = true
                }
                adapterJob.notifyItemChanged(applyResult.position)
            }
        }
    }
}

    /**
     * Both requests use the same id, and their results arrive later through showTaskDetail and
     * showJobDetailRecommend.
     */
    override fun initData() {
        super.initData()
        jobId = intent?.getStringExtra("id") ?: ""
        presenter.loadTaskDetail(jobId)
        presenter.loadRelevantJobs(jobId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullScreen(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.ac_job_detail
    }

    override fun initViews() {
        super.initViews()


        findViewById<TextView>(AppIds.Id.tv_back).clickDebounce {
            finish()
        }

        // 背景渐变（上半部分）
        findViewById<android.view.View>(AppIds.Id.view_top_bg).background =
            createGradient(this,
                intArrayOf(R.color.theme_orange_primary_light, R.color.f5),
                GradientDrawable.Orientation.TOP_BOTTOM
            )
        // 背景渐变（下半部分）
        findViewById<android.view.View>(AppIds.Id.view_content_bg)?.background =
            createGradient(this,
                intArrayOf(R.color.white, R.color.f5),
                GradientDrawable.Orientation.TOP_BOTTOM
            ).buildCornerRadiiDp(16f, 16f)

        // RecyclerView
        findViewById<RecyclerView>(AppIds.Id.rcv_recommend_job_detail).apply {
            layoutManager = LinearLayoutManager(this@AC_JobDetail)
            adapter = adapterJob
        }

        // -1 marks this as the main job's signup, which applyResult uses to update the bottom
        // button instead of a row.
        findViewById<TextView>(AppIds.Id.tv_signup).clickDebounce {
            SignupDialog.showSignupDialog(this) { name, phone ->
                presenter.applyJob(-1,jobId, name, phone)
            }
        }
    }

    override fun showTaskDetail(taskDetailBeen: TaskDetailBeen) {
        val bean = taskDetailBeen.data

        // 设置基本信息
        findViewById<TextView>(AppIds.Id.tv_base_info_title).text = bean.title

        // 标签设置
        val tagViews = arrayOf(
            findViewById<TextView>(AppIds.Id.tv_base_info_tag1),
            findViewById<TextView>(AppIds.Id.tv_base_info_tag2),
            findViewById<TextView>(AppIds.Id.tv_base_info_tag3)
        )
        // Fills the three tag views from bean.tags by index. With 2 tags, views 0 and 1 show them
        // and view 2 becomes INVISIBLE, keeping its space. Null tags give a lastIndex of -1, so
        // all three are hidden. A null or empty tag entry shows "兼职".
        var index=0
        tagViews.forEach { textView ->
            if (index > (bean.tags?.lastIndex ?: -1)) {
                textView.visibility = View.INVISIBLE
            } else {
                textView.visibility = View.VISIBLE
                textView.text = if (bean.tags?.getOrNull(index)
                        .isNullOrEmpty()
                ) "兼职" else bean.tags?.getOrNull(index)
            }
            index++
        }

        // 热门提示
        findViewById<TextView>(AppIds.Id.tv_base_info_see_num).text = "该岗位为热门岗位：近期有${bean.views}人查看"

        // 价格
        findViewById<TextView>(AppIds.Id.tv_base_info_price).text = "+${bean.singlePrice}${bean.unit}"

        // 详情
        findViewById<TextView>(AppIds.Id.tv_work_desc_content).text = bean.content
        findViewById<TextView>(AppIds.Id.tv_other_time).text = "工作时间：${bean.workHour}"
        findViewById<TextView>(AppIds.Id.tv_other_period).text = "工作时段：${bean.workDay}"
        findViewById<TextView>(AppIds.Id.tv_other_address).text = "工作地点：${bean.companyAddress}"
        // 发布者信息
        findViewById<ImageView>(AppIds.Id.iv_publisher_avater).loadCircle(bean.headImgUrl)

        findViewById<TextView>(AppIds.Id.tv_publisher_name).text = bean.nickName
        // The button's state comes from the server's applied flag each time the detail is shown.
        updateSignupButton(bean.applied)
    }

    override fun showToastView(msg: String) {
        toast(msg)
    }

    /**
     * The section is hidden only when jobs is an empty list. If data or jobs is null, the check is
     * false, so the title and list are made visible but nothing is added.
     */
    override fun showJobDetailRecommend(taskDetailBeen: JobDetailRecommend) {
        if (taskDetailBeen.data?.jobs?.isEmpty() == true) {
            findViewById<TextView>(AppIds.Id.tv_recommend_title).visibility = View.GONE
            findViewById<RecyclerView>(AppIds.Id.rcv_recommend_job_detail).visibility = View.GONE
        } else {
            findViewById<TextView>(AppIds.Id.tv_recommend_title).visibility = View.VISIBLE
            findViewById<RecyclerView>(AppIds.Id.rcv_recommend_job_detail).visibility = View.VISIBLE
            // Runs on the incoming jobs before they are added to listJob.
            taskDetailBeen.data?.jobs?.setItemType()
            taskDetailBeen.data?.jobs?.let {
                // Appends rather than replaces, so a second call adds its jobs after the ones
                // already shown.
                listJob.addAll(it)
                adapterJob.notifyDataSetChanged()
            }
        }
    }

}
