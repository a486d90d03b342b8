// Plain declarations of the library internals app/presentation/handlers/CallbackRunnable uses: a shrunk holder whose b slot is the kind-1 target.
package K5

class f_2(@JvmField val b: Any?)
