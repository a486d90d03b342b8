// Plain declaration of kotlin-reflect's nested annotation-array visitor (shrunk k9.b_2), built by app/support/DispatchListener.
package k9

class b_2(@JvmField val a: Any?, @JvmField val kind: Int) : j9.l_2
