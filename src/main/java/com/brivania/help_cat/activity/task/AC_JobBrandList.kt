/*
 * Shows a swipable set of brand pages: the brand id from the launching intent picks the starting
 * page, and the presenter's enterprise list, delivered to showJobBrandResult, supplies one
 * circular-logo tab and one FG_BrandList page per item. Tabs and the ViewPager2 are kept in step
 * by two listeners that each select the other. The selected tab's icon grows from 48dp to 64dp and
 * the top image shows that item's background. setupTabs must run before setupPager, because the
 * pager's adapter and offscreen limit read the page list that setupTabs fills.
 */
package com.brivania.help_cat.activity.task

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.hzbangbang.hzb.R
import com.brivania.help_cat.adpater.FragmentListAdapter2
import com.brivania.help_cat.base.ImMvpActivity
import com.brivania.help_cat.ext.createGradient
import com.brivania.help_cat.ext.loadCircle
import com.brivania.help_cat.ext.loadImage
import com.brivania.help_cat.utils.StatusBarUtils.setFullScreen
import com.brivania.help_cat.ext.toast
import com.brivania.help_cat.model.JobBrandItem
import com.brivania.help_cat.model.JobBrandResult
import com.brivania.help_cat.presenter.EnterpriseListPresenter
import com.brivania.help_cat.utils.DensityUtils
import com.brivania.help_cat.utils.ext.setDebouncedClickListener as setDebounceClick
import com.brivania.help_cat.view.JobBrandResultView

class AC_JobBrandList: ImMvpActivity<JobBrandResultView, EnterpriseListPresenter>(), JobBrandResultView {
    //自变量
    private var brandId: Int = 0

    //集合
    private val listTab = arrayListOf<JobBrandItem>()
    /**
     * Filled in the same order as listTab, so a tab position always equals a page position.
     */
    private val fragmens = arrayListOf<Fragment>()

    //变量
    private var defaultIndex: Int = 0

    //常量
    private val dp64Delegate = lazy {
        // The lazy block runs once, on the first read of dp64, which happens only after list data
        // arrives; the 48 and 18 dp values work the same way.
        DensityUtils.dp(this,64f)
    }
    private val dp48Delegate = lazy {
        DensityUtils.dp(this,48f)
    }
    private val dp18Delegate = lazy {
        DensityUtils.dp(this,18f)
    }

    override fun createPresenter(): EnterpriseListPresenter {
        return EnterpriseListPresenter()
    }

    override fun initData() {
        super.initData()
        // Starts the enterprise request; the list comes back through showJobBrandResult, which
        // builds the tabs and pages.
        mPresenter.loadEnterpriseList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullScreen(this)
        brandId = intent.getIntExtra("id", 0)
    }

    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.tv_back).setDebounceClick(){
            finish()
        }
        findViewById<View>(R.id.view_top_bg).background = createGradient(this, intArrayOf(R.color.theme_orange_primary_light, R.color.f5), GradientDrawable.Orientation.TOP_BOTTOM)
    }

    /**
     * 设置页签
     */
    private fun setupTabs() {
        // Each item adds a page and a tab at the same index. Null fields are passed on as "" or 0.
        // The default tab starts at 64dp and the others at 48dp, each with 18dp margins on both
        // sides.
        listTab.forEachIndexed { index, item ->
            fragmens.add(FG_BrandList.newInstance(item.companyName?:"",item.id?:0, item.appliedCount?:0, item.img?:"", item.background?:""))
            findViewById<TabLayout>(R.id.tab_brand_list).addTab(findViewById<TabLayout>(R.id.tab_brand_list).newTab().apply {
                customView = ImageView(this@AC_JobBrandList).apply {
                    loadCircle(item.companyLogo)
                    layoutParams = LinearLayout.LayoutParams(
                        if (index==defaultIndex) {
                            dp64
                        }else{
                            dp48
                        },
                        if (index==defaultIndex) {
                            dp64
                        }else{
                            dp48
                        },
                    ).apply {
                        marginStart = dp18
                        marginEnd = dp18
                    }
                }
            })
        }
        //设置底层
        findViewById<ImageView>(R.id.iv_brand_top_icon).loadImage(listTab.getOrNull(defaultIndex)?.background)
        // Registered after every tab exists, so adding the first tab does not fire it. The default
        // tab's size and top image are set directly above instead.
        findViewById<TabLayout>(R.id.tab_brand_list).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabIconSize(tab?.customView,true)
                // Moving the pager calls onPageSelected, which selects this same tab again. That
                // lands in onTabReselected, which does nothing, so the two listeners do not loop.
                findViewById<ViewPager2>(R.id.vp_brand_list).currentItem = tab?.position?:0
                findViewById<ImageView>(R.id.iv_brand_top_icon).loadImage(listTab.getOrNull(tab?.position?:0)?.background)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabIconSize(tab?.customView,false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * 设置页签容器
     */
    private fun setupPager() {
        findViewById<ViewPager2>(R.id.vp_brand_list).apply {
            adapter = FragmentListAdapter2(supportFragmentManager, fragmens, lifecycle)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Keeps the tab strip in step when the user swipes pages.
                    this@AC_JobBrandList.findViewById<TabLayout>(R.id.tab_brand_list).getTabAt(position)?.select()
                }
            })
            // The list is never empty here, because showJobBrandResult returns early on an empty
            // result. The limit is therefore at least 1, and every page stays alive.
            offscreenPageLimit = fragmens.size
        }
    }

    private fun updateTabIconSize(customView: View?, isSelected: Boolean) {
        // The params are assigned back to the view so that it requests a new layout; mutating them
        // in place alone would not resize the icon.
        customView?.layoutParams = customView?.layoutParams?.apply {
            this.width = if (isSelected) dp64 else dp48
            this.height = if (isSelected) dp64 else dp48
        }
    }

    override fun showJobBrandResult(jobBrandResult: JobBrandResult) {
        // A null or empty list builds nothing and leaves the screen without tabs.
        if (jobBrandResult.data?.enterpriseList.isNullOrEmpty()) return
        listTab.addAll(jobBrandResult.data?.enterpriseList!!)

        // 找到id匹配的tab的index，默认为0

        defaultIndex = listTab.indexOfFirst { it.id == brandId }
        // indexOfFirst gives -1 when no id matches. Example: ids [5, 9, 12] with brandId 9 give 1,
        // while brandId 7 gives -1, which resets to 0.
        if (defaultIndex < 0 || defaultIndex > listTab.lastIndex) defaultIndex = 0

        setupTabs()
        setupPager()
        // 将选项卡容器和选项卡同步到defaultIndex
        findViewById<ViewPager2>(R.id.vp_brand_list).post {
            findViewById<ViewPager2>(R.id.vp_brand_list).currentItem = defaultIndex
            findViewById<TabLayout>(R.id.tab_brand_list).setScrollPosition(defaultIndex, 0f, false)
        }
    }

    override fun showToastView(msg: String) {
        toast(msg)
    }

    override fun getLayoutId(): Int {
        return R.layout.ac_job_brand_list
    }

    /**
     * Reads through to the lazy delegate, so the conversion happens once.
     */
    private val dp64: Int
        get() = dp64Delegate.value
    private val dp48: Int
        get() = dp48Delegate.value

    private val dp18: Int
        get() = dp18Delegate.value
}
