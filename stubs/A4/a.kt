// Plain declaration of Play Core's review error-code tables (shrunk A4.a: messages a, anchor names b), used by app/support/DispatchListener.requestReview.
package A4

object a {
    @JvmField val a: Map<Int, String> = HashMap()
    @JvmField val b: Map<Int, String> = HashMap()
}
