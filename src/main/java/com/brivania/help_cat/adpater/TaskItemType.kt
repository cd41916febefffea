/*
 * View-type ids 0–2 for task and job list rows.
 */
package com.brivania.help_cat.adpater

const val TYPE_TASK = 0
const val TYPE_JOB_NORMAL = 1
const val TYPE_JOB_BRAND = 2
