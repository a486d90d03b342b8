// Plain declaration of Firebase In-App Messaging's impression timer callback and its Logging (stubs/display), used by app/util/MultiTypeHolder.
package timers

typealias DisplayLog = display.DisplayLog

interface TimerCallback {
    fun onFinish()
}
