// AndroidX Navigation's NavBackStackEntry.getSavedStateHandle under the shrunk name (c) app/presentation/handlers/FragmentLifecycleObserver uses.
package androidx.navigation

import androidx.lifecycle.SavedStateHandle

fun NavBackStackEntry.c(): SavedStateHandle = savedStateHandle
