// Plain declarations of a shrunk library wrapper of t0.j_2, used by realm/transactions/SwitchedFunction0.
package k6

class o_2(@JvmField val a: t0.j_2)
