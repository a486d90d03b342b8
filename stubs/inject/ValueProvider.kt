/* Plain declaration of the injection library's value provider (a javax Provider form) that app/network/NotificationChannelFactory implements. */
package inject

interface ValueProvider {
    fun get(): Any?
}
