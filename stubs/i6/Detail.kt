// Plain declarations of the library internals app/diagnostics/CallbackAdapter uses: Firebase Sessions' session event (E_2) and its JSON encoder (F_2.b, d encodes).
package i6

abstract class E_2

object F_2 {
    lateinit var b: Encoder

    interface Encoder {
        fun d(value: Any?): String
    }
}
