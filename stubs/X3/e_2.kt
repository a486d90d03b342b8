// Plain declaration of appcompat's toolbar menu-item listener (shrunk X3.e_2) holding the delegate (b), used by app/support/DispatchListener.
package X3

abstract class e_2 {
    abstract val b: Any?
}
