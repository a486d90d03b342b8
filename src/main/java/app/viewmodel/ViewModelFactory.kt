/*
 * Creates b0_2 view models by variant, always through b, because a throws for every variant.
 * Variant 0 picks an initializer from an array by class. Variant 1 builds a fresh view model
 * component from the extras and a GsonConverterAdapter, finds either a provider or an assisted
 * factory by class name, and ties a new RetainedScope's clearing to the model. Any other variant
 * ignores the requested class and returns a new ActivityRetainedComponentImpl built from the
 * Context's singleton component, wrapped in d_2.
 */
package app.viewmodel

import android.content.Context

import androidx.lifecycle.W_2
import androidx.lifecycle.b0_2
import androidx.lifecycle.e0_2

import app.di.viewmodel.ActivityRetainedComponentImpl
import app.di.viewmodel.SingletonComponentImpl
import app.di.viewmodel.ViewModelComponentImpl

import app.media.core.GsonConverterAdapter

import collect.AssistedRegistry
import collect.MapBuilder

import java.io.Closeable

import app.resources.ResourceLookup

import lifecyclesupport.CreationKeys
import lifecyclesupport.FactoriesEntryPoint
import lifecyclesupport.RetainedScope

import lookup.Lookups

import providers.ValueSource

import validation.PropertyFactory

class ViewModelFactory : e0_2 {
    // Selects which factory behaviour this instance provides.
    @JvmField
    val variant: Int

    /**
     * Holds an Array<InitializerEntry> for variant 0, a GsonConverterAdapter for variant 1, and a
     * Context otherwise.
     */
    @JvmField
    val source: Any?

    constructor(source: Any?, variant: Int) {
        this.variant = variant
        this.source = source
    }

    /**
     * Always variant 0, matching the array type that branch casts source to.
     */
    constructor(initializers: Array<InitializerEntry>) {
        variant = 0
        source = initializers
    }

    /**
     * Every variant throws the same UnsupportedOperationException, so callers must pass extras to
     * b.
     */
    override fun a(modelClass: Class<*>): b0_2 {
        when (variant) {
            0 -> throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
            1 -> throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
            else -> throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
        }
    }

    override fun b(modelClass: Class<*>, extras: InitialCreationExtras): b0_2 {
        when (variant) {
            0 -> {
                val initializers = source as Array<InitializerEntry>
                var model: b0_2? = null
                // The loop does not stop at a match, so the last entry for the class decides. If
                // that entry's initializer returns something that is not b0_2, model becomes null
                // even after an earlier good match.
                for (entry in initializers) {
                    if (entry.modelClass == modelClass) {
                        val created = entry.initializer.invoke(extras)
                        model = if (created is b0_2) created else null
                    }
                }
                // Covers both no matching entry and a result that is not b0_2.
                if (model == null) {
                    throw IllegalArgumentException("No initializer set for given class " + modelClass.name)
                }
                return model
            }
            1 -> {
                // One scope per created model, cleared through the closeable registered below.
                val scope = RetainedScope()
                val builder = source as GsonConverterAdapter
                // The handle taken from the extras goes into a new component, so every call builds
                // its own component.
                val handle = W_2.d(extras)
                val component = ViewModelComponentImpl(
                    builder.singletonComponent as SingletonComponentImpl?,
                    builder.retainedComponent as ActivityRetainedComponentImpl?,
                    handle
                )
                val entryPoint = com.bumptech.glide.d_2.u(component, FactoriesEntryPoint::class.java) as ViewModelComponentImpl
                // 19 is the number of provider entries put below; keep the two in step when adding
                // a view model.
                PropertyFactory.checkNonNegative(19, "expectedSize")
                val providers = MapBuilder(19, 0)
                // Keys are fully qualified class names matched against modelClass.name; a class
                // missing from this map gets a null provider.
                providers.put("com.norlanor.norlanor.presentation.viewmodels.AddCrystalViewModel", entryPoint.addCrystalViewModelProvider)
                providers.put("com.norlanor.norlanor.presentation.viewmodels.AuthViewModel", entryPoint.authViewModelProvider)
                providers.put("com.norlanor.norlanor.presentation.viewmodels.CalendarViewModel", entryPoint.calendarViewModelProvider)
                providers.put("com.norlanor.norlanor.presentation.viewmodels.CrystalCollectionViewModel", entryPoint.crystalCollectionViewModelProvider)
                providers.put("com.norlanor.norlanor.presentation.viewmodels.CrystalDetailViewModel", entryPoint.crystalDetailViewModelProvider)
                providers.put("com.norlanor.norlanor.presentation.viewmodels.CrystalNotesViewModel", entryPoint.crystalNotesViewModelProvider)
                providers.put("com.norlanor.norlanor.presentation.viewmodels.EditAccountViewModel", entryPoint.editAccountViewModelProvider)
                providers.put("com.norlanor.norlanor.presentation.viewmodels.EditCrystalNotesViewModel", entryPoint.editCrystalNotesViewModelProvider)
                providers.put("com.norlanor.norlanor.presentation.viewmodels.FilterViewModel", entryPoint.filterViewModelProvider)
                providers.put("com.norlanor.norlanor.presentation.viewmodels.GuideCollectionViewModel", entryPoint.guideCollectionViewModelProvider)
                providers.put("com.norlanor.norlanor.presentation.viewmodels.GuidesViewModel", entryPoint.guidesViewModelProvider)
                providers.put("com.norlanor.norlanor.presentation.viewmodels.MainViewModel", entryPoint.mainViewModelProvider)
                providers.put("com.norlanor.norlanor.presentation.viewmodels.MoreViewModel", entryPoint.moreViewModelProvider)
                providers.put("com.norlanor.norlanor.presentation.viewmodels.MyCollectionViewModel", entryPoint.myCollectionViewModelProvider)
                providers.put("com.norlanor.norlanor.presentation.viewmodels.NotificationViewModel", entryPoint.notificationViewModelProvider)
                providers.put("com.norlanor.norlanor.presentation.viewmodels.OnboardingViewModel", entryPoint.onboardingViewModelProvider)
                providers.put("com.norlanor.norlanor.presentation.viewmodels.ShortPaywallViewModel", entryPoint.shortPaywallViewModelProvider)
                providers.put("com.norlanor.norlanor.presentation.viewmodels.VerifyEmailViewModel", entryPoint.verifyEmailViewModelProvider)
                providers.put("com.norlanor.norlanor.presentation.viewmodels.WelcomeViewModel", entryPoint.welcomeViewModelProvider)
                val provider = providers.build().get(modelClass.name) as ValueSource?
                val callbackKey: ResourceLookup = CreationKeys.CALLBACK_KEY
                // The optional creation callback is read from the extras map under
                // CreationKeys.CALLBACK_KEY.
                val callback = extras.map.get(callbackKey) as Function1<Any?, Any?>?
                com.bumptech.glide.d_2.u(component, FactoriesEntryPoint::class.java)
                val assistedFactory = AssistedRegistry.factories.get(modelClass.name)
                val created: Any?
                if (assistedFactory == null) {
                    if (callback != null) {
                        throw IllegalStateException("Found creation callback but class " + modelClass.name
                                + " does not have an assisted factory specified in @HiltViewModel.")
                    }
                    if (provider == null) {
                        throw IllegalStateException("Expected the @HiltViewModel-annotated class "
                                + modelClass.name
                                + " to be available in the multi-binding of @HiltViewModelMap but none was found.")
                    }
                    created = provider.get()
                } else {
                    if (provider != null) {
                        throw AssertionError("Found the @HiltViewModel-annotated class " + modelClass.name
                                + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.")
                    }
                    if (callback == null) {
                        throw IllegalStateException("Found @HiltViewModel-annotated class " + modelClass.name
                                + " using @AssistedInject but no creation callback was provided in CreationExtras.")
                    }
                    // The callback from the extras receives the assisted factory and returns the
                    // model.
                    created = callback.invoke(assistedFactory)
                }
                // A result that is not b0_2 throws ClassCastException here.
                val model = created as b0_2
                // Clears the retained scope together with the view model.
                val closeable = Closeable { scope.dispatchCleared() }
                // Registration is skipped when model.b is null, which leaves the scope uncleared;
                // otherwise the add is locked on that same collection.
                val closeables = model.b
                if (closeables != null) {
                    synchronized(closeables) {
                        model.b.add(closeable)
                    }
                }
                return model
            }
            else -> {
                // Resolves the Context to an entry point cast to SingletonComponentImpl. Each call
                // builds a new ActivityRetainedComponentImpl around its singleton component.
                val singleton = (Lookups.entryPoint(
                    source as Context?,
                    dagger.hilt.android.internal.managers.c_2::class.java
                ) as SingletonComponentImpl).singletonComponent
                val retained = ActivityRetainedComponentImpl(singleton)
                return dagger.hilt.android.internal.managers.d_2(retained)
            }
        }
    }
}
