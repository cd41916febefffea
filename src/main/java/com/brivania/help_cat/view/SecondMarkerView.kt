/*
 * Declares nothing beyond what it inherits from ContextHolder.
 */
package com.brivania.help_cat.view

import com.brivania.help_cat.base.ContextHolder

interface SecondMarkerView : ContextHolder{
}
