package common

import android.content.Context
import app.di.viewmodel.SingletonComponentImpl
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule

/**
 * Supplies the application's component to Hilt's ApplicationComponentManager; kind 3 (the one the
 * application passes) builds the singleton component over the application context.
 */
class AppComponentSupplier(private val context: Context, val kind: Int) : ComponentSupplier {
    override fun get(): Any = SingletonComponentImpl(ApplicationContextModule(context))
}
