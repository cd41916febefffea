package com.brivania.help_cat.utils

import android.content.Intent
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.brivania.help_cat.service.LoginJgService

/**
 * Run by MainActivity at each start: a user still logged in from an earlier run is connected to
 * the IM server again, as after a login.
 */
class AppInitializer {

    fun initialize() {
        if (!UserUtils.isLoggedIn()) return
        val app = Utils.getApp()
        app.startService(Intent(app, LoginJgService::class.java)
            .putExtra("UserId", SPUtils.getInstance("newxzk").getString("UserID")))
    }

    companion object {
        @JvmField val instance = AppInitializer()
    }
}
