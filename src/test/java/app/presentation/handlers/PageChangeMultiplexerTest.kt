package app.presentation.handlers

import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class PageChangeMultiplexerTest {
    @Suppress("UNCHECKED_CAST")
    private val PageChangeMultiplexer.callbacks get() = target as ArrayList<ViewPager2.OnPageChangeCallback>

    @Test
    fun dispatcherForwardsToCallbacksAndRejectsChangesDuringDispatch() {
        val dispatcher = PageChangeMultiplexer()
        val seen = mutableListOf<Int>()
        dispatcher.callbacks.add(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) { seen.add(position) }
        })
        dispatcher.onPageSelected(2)
        assertEquals(listOf(2), seen)

        dispatcher.callbacks.add(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) { dispatcher.callbacks.add(this) }
        })
        assertThrows(IllegalStateException::class.java) { dispatcher.onPageSelected(1) }
    }
}
