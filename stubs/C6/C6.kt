// Plain declaration of Firebase Crashlytics' set-custom-key task (a: core, key, value), used by app/calendar/DispatchingLambda kind 15.
package C6

class a(val core: t5.c_2, val key: String, val value: String?, val kind: Int) : Runnable {
    override fun run(): Unit = throw UnsupportedOperationException("Firebase Crashlytics is not part of this build")
}
