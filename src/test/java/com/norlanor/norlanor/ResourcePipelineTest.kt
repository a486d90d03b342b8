/*
 * Confirms that resources and assets reach the test runtime. A generated string id resolves, and a
 * dimension's generated id still has the fixed raw value other code uses. The calendar JSON assets
 * parse with Gson into their model lists.
 */
package com.norlanor.norlanor

import androidx.test.core.app.ApplicationProvider
import app.crystals.CalendarEntry
import app.crystals.InstantRange
import app.crystals.ZodiacData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import android.app.Application
import android.content.Context
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcePipelineTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun generatedAndRawIdsReachTheResources() {
        assertEquals("Norlanor", context.getString(R.string.app_name))
        // The raw id that MoreDialogListener reads keeps its value through public.xml.
        assertEquals(R.dimen.dialog_input_padding, 2131165334)
        // Both ids give the same pixel offset, so the raw number reads the same dimension.
        assertEquals(
            context.resources.getDimensionPixelOffset(R.dimen.dialog_input_padding),
            context.resources.getDimensionPixelOffset(2131165334)
        )
    }

    @Test
    fun calendarAssetsAreReadableAsTheirModels() {
        // The TypeToken subclass keeps the generic List type, so Gson builds InstantRange elements
        // instead of maps.
        val type = object : TypeToken<List<InstantRange>>() {}.type
        val retrogrades: List<InstantRange> =
            Gson().fromJson(context.assets.open("retrogradeDates.json").reader().readText(), type)
        // Mercury turned retrograde on 1 April 2024 and direct on 25 April 2024.
        val april2024 = retrogrades.first { it.start.toString().startsWith("2024-04") }
        // take(10) keeps only the date part of the printed value, so the time of day does not
        // matter.
        assertEquals("2024-04-25", april2024.end.toString().take(10))

        val signType = object : TypeToken<List<ZodiacData>>() {}.type
        val sunSigns: List<ZodiacData> =
            Gson().fromJson(context.assets.open("sunZodiacStartDates.json").reader().readText(), signType)
        // The March equinox of 2024: the Sun entered Aries on 20 March.
        val aries = sunSigns.first { CalendarEntry.fromName(it.name) == CalendarEntry.ARIES }
        assertEquals("2024-03-20", aries.date.toString().take(10))
    }
}
