// AndroidX Lifecycle's SavedStateHandle and LiveData members under the shrunk names app/presentation/handlers/FragmentLifecycleObserver
// uses: a the regular-values map, b get, c remove; LiveData.d getValue.
package androidx.lifecycle

val SavedStateHandle.a: Map<String, Any?> get() = keys().associateWith { get<Any?>(it) }

fun SavedStateHandle.b(key: String): Any? = get<Any?>(key)

fun SavedStateHandle.c(key: String): Any? = remove<Any?>(key)

fun <T> LiveData<T>.d(): T? = value
