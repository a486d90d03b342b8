/*
 * Checks how GuidesViewModel turns the "type" string in its SavedStateHandle into a category, a
 * title and a list of cards, and that an unmatched string leaves the status and cards null.
 */
package com.norlanor.norlanor.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.crystals.Category
import com.norlanor.norlanor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GuidesViewModelTest {
    @Test
    fun buildsTheCardsOfOneGuideType() {
        val vm = GuidesViewModel(SavedStateHandle(mapOf("type" to "Planet")))
        assertEquals(Category.PLANET, vm.status.value)
        assertEquals(R.string.planet, vm.title.value)
        val cards = vm.guides.value!!
        // An intro without title, then one card per planet.
        assertNull(cards[0].title)
        // Twelve cards in all: the untitled intro plus eleven planet cards.
        assertEquals(12, cards.size)
    }

    @Test
    fun anUnknownTypeLeavesTheScreenEmpty() {
        // A near miss such as the plural is not accepted as a type.
        val vm = GuidesViewModel(SavedStateHandle(mapOf("type" to "Planets")))
        assertNull(vm.status.value)
        assertNull(vm.guides.value)
    }
}
