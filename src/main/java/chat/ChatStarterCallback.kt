package chat

/**
 * Told whether a private chat with a user can start: status 1 when it can, 0 when not; message
 * carries the server's reason.
 */
interface ChatStarterCallback {
    fun onStatus(status: Int)

    fun onMessage(message: String)
}
