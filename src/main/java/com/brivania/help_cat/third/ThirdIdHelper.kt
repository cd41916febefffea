package com.brivania.help_cat.third

import android.content.Context
import com.brivania.help_cat.utils.DeviceUtils

/**
 * The third-party device id sent with a login: the OAID that App got from the MSA SDK, or "".
 */
object ThirdIdHelper {
    fun getId(context: Context?): String = DeviceUtils.getAppId()
}
