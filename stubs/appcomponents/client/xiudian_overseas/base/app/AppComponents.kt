/*
 * Stand-in for the app maker's in-house companion module (client.xiudian_overseas), which is not
 * published: it tracks the screens of the login flow and closes them all once the user is in,
 * or when the session ends.
 */
package client.xiudian_overseas.base.app

import android.app.Activity
import java.lang.ref.WeakReference

class AppComponents private constructor() {
    private val activities = ArrayList<WeakReference<Activity>>()

    /** Tracks the activity until finishAllActivities closes it. */
    fun addActivity(activity: Activity) {
        synchronized(activities) {
            activities.add(WeakReference(activity))
        }
    }

    fun register(activity: Activity) = addActivity(activity)

    /** Finishes every tracked activity that is still open, and forgets them. */
    fun finishAllActivities() {
        val open = synchronized(activities) {
            val list = activities.mapNotNull { it.get() }
            activities.clear()
            list
        }
        for (activity in open) {
            if (!activity.isFinishing) activity.finish()
        }
    }

    fun onLoginSuccess() = finishAllActivities()

    fun logout() = finishAllActivities()

    companion object {
        private val instance = AppComponents()

        fun getInstance(): AppComponents = instance
    }
}
