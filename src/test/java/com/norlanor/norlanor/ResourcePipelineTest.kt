package com.norlanor.norlanor

import androidx.test.core.app.ApplicationProvider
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
        assertEquals(
            context.resources.getDimensionPixelOffset(R.dimen.dialog_input_padding),
            context.resources.getDimensionPixelOffset(2131165334)
        )
    }
}
