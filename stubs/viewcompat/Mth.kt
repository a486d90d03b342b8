// AndroidX's window insets and their listener under the names app/util/MultiTypeHolder uses.
package viewcompat

typealias WindowInsetsState = androidx.core.view.WindowInsetsCompat

typealias InsetsListener = androidx.core.view.OnApplyWindowInsetsListener
