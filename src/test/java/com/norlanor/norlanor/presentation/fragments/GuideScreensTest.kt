package com.norlanor.norlanor.presentation.fragments

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.recyclerview.widget.RecyclerView
import com.norlanor.norlanor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Hosts one screen; its view models come from [factory], as MainActivity's Hilt factory gives them. */
class ScreenHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = factory ?: super.defaultViewModelProviderFactory

    companion object {
        var factory: ViewModelProvider.Factory? = null

        fun show(fragment: Fragment, args: Bundle? = null): ScreenHost {
            val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
            fragment.arguments = args
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            return host
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuideScreensTest {
    private val looper = shadowOf(Looper.getMainLooper())

    private fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return (0 until childCount).map { getChildAt(it) }
    }

    @Test
    fun aPlanetCardLeadsToTheCrystalsItNames() {
        ScreenHost.factory = null
        val navHost = NavHostFragment()
        val host = ScreenHost.show(navHost)
        val nav = navHost.navController
        nav.graph = nav.createGraph(startDestination = R.id.guidesFragment) {
            fragment<GuidesFragment>(R.id.guidesFragment) {
                argument("type") { type = NavType.StringType; defaultValue = "Planet" }
                action(R.id.action_guides_to_crystals) { destinationId = R.id.crystalCollectionFragment }
            }
            fragment<Fragment>(R.id.crystalCollectionFragment)
        }
        looper.idle()
        // Row 0 is the intro; row 1 the Sun.
        host.findViewById<RecyclerView>(R.id.recycler_view_guides).rows()[1].performClick()
        looper.idle()
        assertEquals(R.id.crystalCollectionFragment, nav.currentDestination?.id)
        assertEquals(u8.g_2.d(host.getString(R.string.planet_sun)), nav.currentBackStackEntry?.arguments?.getString("searchTerm"))
    }
}
