// Plain declaration of Play Core's log-message formatter (shrunk C4.e_2.d: tag, format, arguments), used by app/support/DispatchListener.requestReview.
package C4

object e_2 {
    @JvmStatic fun d(tag: String, format: String, args: Array<Any>): String = "$tag : " + String.format(format, *args)
}
