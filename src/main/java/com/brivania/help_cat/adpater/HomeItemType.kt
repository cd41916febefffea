/*
 * View-type ids 0–5 that the home list's multi-type rows return.
 */
package com.brivania.help_cat.adpater

const val TYPE_HOME_ITEM = 0
const val TYPE_HOME_BOTTOM = 1
const val TYPE_HOME_BANNER = 2
const val TYPE_HOME_TASK = 3
const val TYPE_HOME_JOB_NORMAL = 4
const val TYPE_HOME_JOB_BRAND = 5
