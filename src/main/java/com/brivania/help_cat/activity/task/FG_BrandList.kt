/*
 * A fragment that shows one brand's header and its job list, where each job can be opened or
 * signed up for. newInstance packs the brand data into arguments, and onViewCreated fills the
 * header from them and asks the presenter for the jobs by brand id. getJobBrandWorkList replaces
 * listJob, the list the adapter draws from. applyResult marks a job as applied after sign-up,
 * using the row position sent with the request.
 */
package com.brivania.help_cat.activity.task

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hzbangbang.hzb.R
import com.brivania.help_cat.adpater.HomeAdapter
import com.brivania.help_cat.adpater.TYPE_HOME_JOB_BRAND
import com.brivania.help_cat.base.BaseMvpFragment
import com.brivania.help_cat.ext.SignupDialog
import com.brivania.help_cat.ext.loadImage
import com.brivania.help_cat.ext.setItemType
import com.brivania.help_cat.model.HomeModel
import com.brivania.help_cat.model.JobBrandWorkListResult
import com.brivania.help_cat.model.bus.ApplyJobResultEvent
import com.brivania.help_cat.presenter.ApplyJobPresenter
import com.brivania.help_cat.view.JobBrandWorkListView

/**
 * One brand's page in AC_JobBrandList: its picture, name and sign-up count over the jobs it offers
 * (/task/enterpriseJobList), each of which can be signed up for here.
 */
class FG_BrandList : BaseMvpFragment<JobBrandWorkListView, ApplyJobPresenter>(), JobBrandWorkListView {

    /**
     * The adapter holds this same list, so it is changed in place and followed by a notify call.
     */
    private val listJob = ArrayList<HomeModel.DataBean.PageBean.ListBean>()
    /**
     * Built on first use in onViewCreated, when the fragment already has a context.
     */
    private val adapterJob: HomeAdapter by lazy {
        HomeAdapter(listJob).apply {
            setOnItemClickListener { _, _, position ->
                val item = listJob[position]
                // Rows typed as brand jobs open the brand job detail and other rows open the plain
                // job detail; the task id goes in the "id" extra as a string.
                val target = if (item.itemType == TYPE_HOME_JOB_BRAND) AC_JobDetailBrand::class.java else AC_JobDetail::class.java
                startActivity(Intent(context, target).putExtra("id", item.taskId.toString()))
            }
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.tv_job_signup) {
                    // The dialog collects a name and a phone number. The row position goes with
                    // the request so the answer can find its row.
                    SignupDialog.showSignupDialog(requireContext()) { name, phone ->
                        mPresent.applyJob(position, listJob[position].taskId, name, phone)
                    }
                }
            }
        }
    }

    override fun createPresenter(): ApplyJobPresenter = ApplyJobPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fg_brand_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        view.findViewById<ImageView>(R.id.iv_brand_img).loadImage(args.getString("img"))
        view.findViewById<TextView>(R.id.tv_brand_name).text = args.getString("companyName")
        // The count shows 0 if the argument is missing, since getInt defaults to 0.
        view.findViewById<TextView>(R.id.tv_brand_applied).text = "已有${args.getInt("appliedCount")}人报名"
        view.findViewById<RecyclerView>(R.id.rv_brand_jobs).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = adapterJob
        }
        mPresent.loadJobBrandWorkList(args.getInt("id"))
    }

    override fun getJobBrandWorkList(jobBrandWorkListResult: JobBrandWorkListResult) {
        // A missing data or jobs field leaves the current list as it is.
        val jobs = jobBrandWorkListResult.data?.jobs ?: return
        // Types are set before the rows are added, so itemType is already in place when rows are
        // drawn and clicked.
        jobs.setItemType()
        listJob.clear()
        listJob.addAll(jobs)
        adapterJob.notifyDataSetChanged()
    }

    override fun applyResult(applyResult: ApplyJobResultEvent) {
        // Only code 1 counts as success. The position is checked against the current list because
        // the list may have been replaced since the request; for example, position 3 with 2 rows
        // is ignored.
        if (applyResult.code == 1 && applyResult.position in 0..listJob.lastIndex) {
            listJob[applyResult.position].applied = true
            adapterJob.notifyItemChanged(applyResult.position)
            showToast("报名成功")
        }
    }

    override fun showToastView(msg: String) {
        showToast(msg)
    }

    companion object {
        fun newInstance(companyName: String, id: Int, appliedCount: Int, img: String, background: String) =
            FG_BrandList().apply {
                arguments = Bundle().apply {
                    putString("companyName", companyName)
                    putInt("id", id)
                    putInt("appliedCount", appliedCount)
                    putString("img", img)
                    putString("background", background)
                }
            }
    }
}
