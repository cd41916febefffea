/*
 * Receives evaluation results: either the loaded data model, or a signal that none exists.
 */
package app.evaluate

import com.brivania.help_cat.base.ContextHolder
import com.brivania.help_cat.model.json.evaluate.EvaluateDataJsonModel

interface EvaluateDataView:ContextHolder{
    fun getEvaluateData(data: EvaluateDataJsonModel)
    fun emptyEvaluateData()
}
