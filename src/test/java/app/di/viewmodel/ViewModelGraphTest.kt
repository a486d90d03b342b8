/*
 * Builds the view-model part of the graph by hand and checks it two ways. The first asks
 * ViewModelFactory for each index and matches the class that hiltViewModelMap records for that
 * index. The second installs the activity component in HostActivity and resolves view models
 * through Hilt's default activity factory. Purchases are configured in the init block before any
 * view model is created. The After hook runs the main looper so work the view models start
 * finishes before the next test.
 */
package app.di.viewmodel

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.norlanor.norlanor.presentation.viewmodels.MainViewModel
import com.norlanor.norlanor.presentation.viewmodels.MoreViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewModelGraphTest {
    init {
        // The app configures purchases at start (MainActivity); several view models read them at once.
        Purchases.configure(PurchasesConfiguration.Builder(ApplicationProvider.getApplicationContext(), "graph-test").build())
    }

    /**
     * JUnit makes a new test instance for each test, so each test gets its own singleton and
     * activity components.
     */
    private val singleton = SingletonComponentImpl(ApplicationContextModule(ApplicationProvider.getApplicationContext()))
    private val activityComponent = singleton.retainedComponentBuilder().build().let {
        (it as ActivityRetainedComponent).activityComponentBuilder().build() as ViewModelFactoryBuilder
    }

    // Lets the view models' start bodies finish before the next test.
    @After
    fun settle() = repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    @Test
    fun buildsEveryViewModelByItsIndex() {
        val component = ViewModelComponentImpl(singleton, activityComponent.activityRetainedComponent, SavedStateHandle())
        // Inverts the map so each provider's viewModelIndex keys its view-model class; two
        // providers sharing an index would collapse into one entry and fail the next check.
        val names = component.hiltViewModelMap.entries.associate { (type, provider) -> (provider as ViewModelFactory).viewModelIndex to type }
        assertEquals((0..18).toSet(), names.keys)
        for (index in 0..18) {
            val model = ViewModelFactory(singleton, component, index).get()
            assertEquals(names[index], model.javaClass)
        }
        // Index order must equal alphabetical order of simple names: the class at index 0 sorts
        // first, the one at 18 last.
        assertEquals(names.values.sortedBy { it.simpleName }, (0..18).map { names[it] })
        // Index 19 is one past the last entry and makes the factory raise AssertionError.
        assertThrows(AssertionError::class.java) { ViewModelFactory(singleton, component, 19).get() }
    }

    class HostActivity : ComponentActivity(), GeneratedComponentManager<Any> {
        /**
         * Set before setup, so the activity's first request for its component gets the prebuilt
         * one.
         */
        lateinit var component: Any
        override fun generatedComponent(): Any = component
    }

    @Test
    fun hiltFactoryGivesTheActivityItsViewModelsWithTheirArguments() {
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        val activity = controller.get().also { it.component = activityComponent }
        // Hilt's activity factory passes intent extras as the SavedStateHandle's defaults, so the
        // extra must be in place before setup for MoreViewModel to see it.
        activity.intent.putExtras(Bundle().apply { putSerializable("type", com.norlanor.norlanor.presentation.viewmodels.MoreType.MORE) })
        controller.setup()
        val provider = ViewModelProvider(activity, DefaultViewModelFactories.getActivityFactory(activity, activity.defaultViewModelProviderFactory))
        val main = provider[MainViewModel::class.java]
        // The second lookup returns the instance stored in the activity's ViewModelStore instead
        // of building another.
        assertSame(main, provider[MainViewModel::class.java])
        assertEquals(com.norlanor.norlanor.presentation.viewmodels.MoreType.MORE, provider[MoreViewModel::class.java].typeLiveData.value)
    }
}
