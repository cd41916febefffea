package com.brivania.help_cat.utils.check_shield

interface ShieldCallback {
    /** The check passed: neither user has blacklisted the other. */
    fun onResult(shield: Boolean)

    /** The check failed; msg says why. */
    fun onMessage(msg: String)
}
