package job

import com.brivania.help_cat.base.ContextHolder
import com.lzy.okgo.model.Response

/**
 * The three publish pages as PublicTaskPresenter sees them: the type list, the upload of a step
 * picture and the download of a step's app.
 */
interface PublicTaskFinishStepView : ContextHolder {
    fun showToastMsg(msg: String)

    fun downloadResult(url: String)

    fun getUpLoadImgFile(imgKey: String, fileUrl: String)

    /** The raw body of /task/getPublishConfig. */
    fun getTaskTypeSuccess(response: String)

    fun getTaskTypeError(response: Response<String>)
}
