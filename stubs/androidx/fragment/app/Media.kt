// Plain declarations of the library internals app/media/core/PreferencesProvider uses: FragmentViewLifecycleOwner (Z), declared in FragmentInternals.kt as FragmentViewOwner.
package androidx.fragment.app

typealias Z = FragmentViewOwner
