// Plain declarations of kotlin-reflect's primitive type entry (name), used by realm/transactions/SwitchedFunction0.
package S8

abstract class m_2 {
    abstract val name: String
}
