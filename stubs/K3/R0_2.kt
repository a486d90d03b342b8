// Plain declaration of appcompat's delayed submenu-switch runnable (shrunk K3.R0_2), used by the cascading-menu branch of app/support/DispatchListener.
package K3

class R0_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() = throw UnsupportedOperationException("appcompat internals are not part of this build")
}
