// Plain declarations of kotlin-reflect's descriptor type p, used by realm/transactions/SwitchedFunction0.
package A9

abstract class p
