// Plain declarations of the library internals app/media/core/PreferencesProvider uses: MenuHostHelper's lifecycle container and its observer.
package app.view

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistryView

// androidx.core's MenuProvider under the name the file imports.
typealias MenuItemsProvider = androidx.core.view.MenuProvider

class ProviderObserver(@JvmField val owner: Any?, @JvmField val provider: MenuItemsProvider) : LifecycleObserver

class LifecycleBinding(@JvmField val lifecycle: LifecycleRegistryView, @JvmField var observer: LifecycleObserver?)
