// Plain declarations of a shrunk ktor/Realm flow type, used by realm/transactions/SwitchedFunction0.
package c7

abstract class f_2
