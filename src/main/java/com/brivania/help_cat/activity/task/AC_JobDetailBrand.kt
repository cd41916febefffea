/*
 * Shows one brand job's detail page and a list of recommended jobs. initData reads the "id" extra
 * and asks the presenter for the detail and the related jobs, and the presenter answers through
 * showTaskDetail and showJobDetailRecommend. Signup from the bottom button or from a list row
 * opens SignupDialog and calls presenter.applyJob with a position: -1 for this page's job, or the
 * row index. applyResult reads that same position to choose between greying out the bottom button
 * and marking one row in listJob, the list the adapter also displays.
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
import com.brivania.help_cat.ext.loadImage
import com.brivania.help_cat.utils.StatusBarUtils.setFullScreen
import com.brivania.help_cat.ext.setItemType
import com.brivania.help_cat.ext.toast
import com.brivania.help_cat.model.HomeModel
import com.brivania.help_cat.model.JobDetailRecommend
import com.brivania.help_cat.model.TaskDetailBeen
import com.brivania.help_cat.model.bus.ApplyJobResultEvent
import com.brivania.help_cat.presenter.TaskDetailPresenter
import com.brivania.help_cat.utils.HashTextParser
import com.brivania.help_cat.utils.ext.setDebouncedClickListener as setThrottleClick
import com.brivania.help_cat.view.TaskDetailView

class AC_JobDetailBrand : ImMvpActivity<TaskDetailView, TaskDetailPresenter>(), TaskDetailView {
    /**
     * Set in initData from the "id" extra, and sent as the job id when the bottom button's signup
     * is confirmed.
     */
    private var jobId: String = ""
    /**
     * HomeAdapter is given this list itself, so its indices are the adapter positions that
     * applyResult and the click listeners use.
     */
    private val listJob = ArrayList<HomeModel.DataBean.PageBean.ListBean>()

    private val adapterJob: HomeAdapter by lazy {
        HomeAdapter(listJob).apply {
            setOnItemClickListener { _, _, position ->
                val bean = listJob[position]
                // Item types other than 0, 4 and 5 do nothing on click.
                when (bean.itemType) {
                    0 -> {
                        // Type 0 passes taskId as its own value under "TaskId", while types 4 and
                        // 5 pass it as a string under "id".
                        context.startActivity(Intent(context, TaskDetailActivity::class.java).apply {
                            putExtra("TaskId", bean.taskId)
                        })
                    }

                    4 -> {
                        startActivity(Intent(context, AC_JobDetail::class.java).apply {
                            putExtra("id", bean.taskId.toString())
                        })
                    }

                    5 -> {
                        // Type 5 opens a new instance of this same screen for the other brand job.
                        startActivity(Intent(context, AC_JobDetailBrand::class.java).apply {
                            putExtra("id", bean.taskId.toString())
                        })
                    }
                }
            }
            // The row's position goes to applyJob, so applyResult can update only that row.
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.tv_job_signup -> {
                        SignupDialog.showSignupDialog(this@AC_JobDetailBrand) { name, phone ->
                            presenter.applyJob(position, listJob[position].taskId.toString(), name, phone)
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.ac_job_detail_brand
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullScreen(this)
    }

    override fun createPresenter(): TaskDetailPresenter {
        return TaskDetailPresenter()
    }

    override fun initData() {
        super.initData()
        // The id is read before both requests so that both use the same job.
        jobId = intent?.getStringExtra("id") ?: ""
        presenter.loadTaskDetail(jobId)
        presenter.loadRelevantJobs(jobId)
    }

    override fun initViews() {
        super.initViews()
        findViewById<TextView>(AppIds.Id.tv_back).setThrottleClick {
            finish()
        }

        findViewById<View>(AppIds.Id.view_top_bg).background = createGradient(
            this,
            intArrayOf(R.color.theme_orange_primary_light, R.color.f5),
            GradientDrawable.Orientation.TOP_BOTTOM
        )

        findViewById<TextView>(AppIds.Id.tv_job_brand_num).background = GradientDrawable().buildSolid(getAppColor(this, R.color.white_70)).buildCornerDp(5f)

        // This lookup is null-safe, so a layout without this view is skipped. The other lookups
        // assume their views exist.
        findViewById<View>(AppIds.Id.view_content_bg)?.apply {
            background = createGradient(
                this@AC_JobDetailBrand,
                intArrayOf(R.color.white, R.color.f5),
                GradientDrawable.Orientation.TOP_BOTTOM
            ).buildCornerRadiiDp(
                topLeft = 16f, topRight = 16f
            )
        }

        findViewById<RecyclerView>(AppIds.Id.rcv_recommend_job_detail).apply {
            layoutManager = LinearLayoutManager(this@AC_JobDetailBrand)
            adapter = adapterJob
        }

        findViewById<TextView>(AppIds.Id.tv_signup).setThrottleClick {
            SignupDialog.showSignupDialog(this) { name, phone ->
                presenter.applyJob(-1, jobId, name, phone)
            }
        }
    }

    override fun showTaskDetail(taskDetailBeen: TaskDetailBeen) {
        val jobDetail = taskDetailBeen.data

        findViewById<TextView>(AppIds.Id.tv_base_info_title).text = jobDetail.title

        arrayOf(
            findViewById<TextView>(AppIds.Id.tv_base_info_tag1),
            findViewById<TextView>(AppIds.Id.tv_base_info_tag2),
            findViewById<TextView>(AppIds.Id.tv_base_info_tag3)
        ).forEachIndexed { index, tvTag ->
            if (index > (jobDetail.tags?.lastIndex ?: -1)) {
                tvTag.visibility = View.INVISIBLE
            } else {
                tvTag.visibility = View.VISIBLE
                tvTag.text = if (jobDetail.tags?.getOrNull(index).isNullOrEmpty()) "兼职" else jobDetail.tags?.getOrNull(index)
            }
        }

        findViewById<ImageView>(AppIds.Id.iv_job_brand_logo).loadImage(jobDetail.companyLogo)

        findViewById<TextView>(AppIds.Id.tv_job_brand_num).apply {
            // The count is wrapped in # markers for HashTextParser.highlightHashText, which also
            // receives the theme orange color.
            text = HashTextParser.highlightHashText("同品牌还有 #${jobDetail.companyJobCount}# 个岗位", getAppColor(this@AC_JobDetailBrand, R.color.theme_orange_primary))
            setThrottleClick {
                // AC_JobBrandList is started with no extras, so no brand or job id is passed to
                // it.
                mContext.startActivity(Intent(this@AC_JobDetailBrand, AC_JobBrandList::class.java))
            }
        }
        // For example, singlePrice 30 and unit "元" give "+30元".
        findViewById<TextView>(AppIds.Id.tv_base_info_price).text = "+${jobDetail.singlePrice}${jobDetail.unit}"
        findViewById<TextView>(AppIds.Id.tv_work_desc_content).text = jobDetail.content
        findViewById<TextView>(AppIds.Id.tv_brand_info).text = jobDetail.companyIntro

        // 初始化报名按钮状态
        updateSignupButton(jobDetail.applied)
    }

    /**
     * 更新报名按钮状态
     * @param applied 是否已报名
     */
    private fun updateSignupButton(applied: Boolean) {
        findViewById<TextView>(AppIds.Id.tv_signup).apply {
            text = if (applied) "已报名" else "报名参加"
            // Disabling the view stops its click listener, so an applied job cannot be signed up
            // again from this button.
            isEnabled = !applied
            background = GradientDrawable().buildSolid(getAppColor(mContext, if (applied) R.color.color_text_cccccc else R.color.colorPrimary)).buildCornerDp(4f)
        }
    }

    /**
     * 处理报名结果
     */
    override fun applyResult(applyResult: ApplyJobResultEvent) {
        // Only code 1 changes the UI. Any other code leaves the button and rows unchanged.
        if (applyResult.code == 1) {
            if (applyResult.position == -1) {
                // 详情页类型，直接更新按钮状态
                updateSignupButton(true)
            } else if (applyResult.position in 0..listJob.lastIndex) {
                // 推荐列表
                listJob.getOrNull(applyResult.position)?.apply { applied = true }
                // 通知适配器更新单个item
                adapterJob.notifyItemChanged(applyResult.position)
            }
        }
    }

    override fun showToastView(msg: String) {
        toast(msg)
    }

    override fun showJobDetailRecommend(taskDetailBeen: JobDetailRecommend) {
        // Only a non-null empty list hides the section. If data or jobs is null, the check fails,
        // so the section is made visible and no rows are added.
        if (taskDetailBeen.data?.jobs?.isEmpty() == true) {
            findViewById<TextView>(AppIds.Id.tv_recommend_title).visibility = View.GONE
            findViewById<RecyclerView>(AppIds.Id.rcv_recommend_job_detail).visibility = View.GONE
            return
        }
        findViewById<TextView>(AppIds.Id.tv_recommend_title).visibility = View.VISIBLE
        findViewById<RecyclerView>(AppIds.Id.rcv_recommend_job_detail).visibility = View.VISIBLE

        taskDetailBeen.data?.jobs?.let {
            // Item types are set before the rows are added, so the adapter has them when it binds.
            it.setItemType()
        }
        taskDetailBeen.data?.jobs?.let {
            // New rows are appended after any existing rows, not swapped in for them.
            listJob.addAll(it)
            adapterJob.notifyDataSetChanged()
        }
    }
}
