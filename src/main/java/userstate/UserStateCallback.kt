package userstate

/**
 * Answer of a UserStateChecker: the user's state, or a message saying why there is none.
 */
interface UserStateCallback {
    fun onMessage(message: String)

    fun onState(isBlock: Int)
}
