/*
 * Re-exposes the job detail screens' view ids from the app's generated R class, so Java and Kotlin
 * callers read them as plain static fields through AppIds.Id.
 */
package com.brivania.help_cat

/**
 * View ids of the job detail screens, as the app's R names them.
 */
object AppIds {
    /**
     * Each value is copied from R when Id is first initialized at run time, not as a compile-time
     * constant, so these fields cannot serve as case labels in a Java switch.
     */
    object Id {
        @JvmField val iv_job_brand_logo = R.id.iv_job_brand_logo
        @JvmField val iv_publisher_avater = R.id.iv_publisher_avater
        @JvmField val rcv_recommend_job_detail = R.id.rcv_recommend_job_detail
        @JvmField val tv_back = R.id.tv_back
        @JvmField val tv_base_info_price = R.id.tv_base_info_price
        @JvmField val tv_base_info_see_num = R.id.tv_base_info_see_num
        @JvmField val tv_base_info_tag1 = R.id.tv_base_info_tag1
        @JvmField val tv_base_info_tag2 = R.id.tv_base_info_tag2
        @JvmField val tv_base_info_tag3 = R.id.tv_base_info_tag3
        @JvmField val tv_base_info_title = R.id.tv_base_info_title
        @JvmField val tv_brand_info = R.id.tv_brand_info
        @JvmField val tv_job_brand_num = R.id.tv_job_brand_num
        @JvmField val tv_other_address = R.id.tv_other_address
        @JvmField val tv_other_period = R.id.tv_other_period
        @JvmField val tv_other_time = R.id.tv_other_time
        @JvmField val tv_publisher_name = R.id.tv_publisher_name
        @JvmField val tv_recommend_title = R.id.tv_recommend_title
        @JvmField val tv_signup = R.id.tv_signup
        @JvmField val tv_work_desc_content = R.id.tv_work_desc_content
        @JvmField val view_content_bg = R.id.view_content_bg
        @JvmField val view_top_bg = R.id.view_top_bg
    }
}
