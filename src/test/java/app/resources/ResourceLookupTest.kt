/*
 * Checks that ResourceLookup maps each moon phase and each chakra to the string resource that
 * carries its name.
 */
package app.resources

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.crystals.Chakra
import com.norlanor.norlanor.domain.models.MoonPhase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceLookupTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun tablesGiveTheNamesOfTheirEntries() {
        // Calendar day label (kind 10): each phase its own name.
        val phases = ResourceLookup(10)
        // Only the text after ": " is compared, so a label prefix does not matter; the order
        // follows MoonPhase.values().
        assertEquals(
            listOf("new moon", "first quarter", "full moon", "last quarter"),
            MoonPhase.values().map { context.getString(phases.moonPhaseName(it)).substringAfter(": ") },
        )
        // The chakra table's raw ids follow the enum's ordinals (kind 9).
        assertEquals(Chakra.values().map { it.label }, Chakra.values().map { context.getString(ResourceLookup(9).chakraNameRes(it)) })
    }
}
