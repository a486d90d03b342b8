// Plain declarations of the library internals app/sync2/MultiplexedHolder uses (issue 16): the merged app/util/MultiTypeHolder (excluded; another branch brings it in), only its kind-20 constructor and target. Delete this file when app/util/MultiTypeHolder.kt is in the build.
package app.util

class MultiTypeHolder(val kind: Int, val flag: Boolean) {
    var target: Any? = null
}
