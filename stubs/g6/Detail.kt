// Plain declarations of the library internals app/diagnostics/CallbackAdapter uses: Remote Config's interop component (a).
package g6

interface a
