package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.GetUserRealNameBeen
import com.brivania.help_cat.model.json.ValidRealNameBeen

interface RealNameView : ContextHolder {
    fun showError(msg: String)

    fun showRealName(been: GetUserRealNameBeen)

    fun showValidRealName(been: ValidRealNameBeen)

    /** An uploaded picture: its address and the key the server knows it by. */
    fun showUploaded(fileUrl: String, fileKey: String)
}
