// Plain declarations of kotlin-reflect's type internals (i_2, m_2 with the built-ins it reads), used by realm/transactions/SwitchedFunction0; f_2 (a constant value) for the annotation visitor app/support/DispatchListener implements.
package v9

class i_2(@JvmField val a: Any?, @JvmField val b: Any?)

abstract class m_2 {
    abstract val a: Classifier
    abstract val b: Collection<*>
    abstract val c: Any?

    abstract class Classifier {
        abstract fun j(): BuiltIns
    }

    abstract class BuiltIns {
        abstract fun j(name: String): Named
        abstract fun s(type: O8.j_2): Any?
    }

    abstract class Named {
        abstract fun i(): H9.C_2
    }
}

abstract class f_2
