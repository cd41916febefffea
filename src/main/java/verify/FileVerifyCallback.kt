package verify

/**
 * Told whether a submission still stands refused (notPass 1) or not (0); msg carries the server's
 * reason when the check fails.
 */
interface FileVerifyCallback {
    fun onMessage(msg: String)

    fun onVerifyResult(notPass: Int)
}
