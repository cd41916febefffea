/*
 * Declares no methods of its own, so only the ContextHolder members apply.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder

interface HelpView:ContextHolder {

}
