/*
 * Callback contract that receives a BaseModel result through releaseJobResult.
 */
package job

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.BaseModel

interface PublishJobView: ContextHolder {
    fun releaseJobResult(result: BaseModel)
}
