/*
 * After calling configureRevenueCat, turns the activity's launch intent into an in-app URI and
 * navigates to it. The intent data path is tried first, using case-insensitive substring checks.
 * Only when the path gives no URI are the extras tried: a known crystal label first, then the
 * premium notification channel id. When none of these produces a URI, no navigation happens.
 */
package app.di.viewmodel

import android.util.Log
import androidx.core.net.toUri
import com.norlanor.norlanor.R
import com.norlanor.norlanor.presentation.MainActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.crystals.Crystal

internal suspend fun MainActivity.deepLinkHandler() {
    configureRevenueCat()

    // A null intent ends the function here, after configureRevenueCat has already run.
    val intent = intent ?: return
    Log.d("MainActivity", "Intent.action: ${intent.action}")
    Log.d("MainActivity", "Intent.data: ${intent.data}")
    val uriPath = intent.data?.path?.also {
        FirebaseCrashlytics.getInstance().log("MainActivity, getAppUri() uriPath: $it")
    }

    // A path without a usable match falls back to the intent extras.
    val constructedUri = uriPath?.let { path ->
        when {
            // Checks run in this order, so a path containing both "meaning" and
            // "crystal-properties" takes the crystal branch.
            path.contains("meaning", true) -> {
                // For example, "/rose-quartz-meaning/" becomes "rose-quartz-meaning", then
                // "rose-quartz", then "rose quartz" before u8.g_2.d is applied and the result is
                // compared with crystal labels.
                val crystalNameForDeepLink = u8.g_2.d(
                    path.replace("/", "").substringBefore("-meaning").replace("-", " ")
                )

                val validCrystalExists: Boolean =
                    Crystal.values().firstOrNull { it.label == crystalNameForDeepLink } != null

                // An unknown name yields null for the whole path step, so the extras are tried
                // next even though the path matched "meaning".
                if (validCrystalExists) {
                    "norlanor://crystalDetailFragment/$crystalNameForDeepLink"
                } else null
            }

            path.contains("crystal-properties", true) ->
                "norlanor://guidesFragment/Property"

            path.contains("chakra-stones-beginners-guide", true) ->
                "norlanor://guidesFragment/Chakra"

            else -> null
        }
    } ?: intent.extras?.let { bundle ->
        val crystalDetailUri = if (bundle.containsKey("crystal")) {
            val crystalNameExtra = bundle.getString("crystal")
            val validCrystal: Crystal? = crystalNameExtra?.let {
                Crystal.values().firstOrNull { crystal -> crystal.label == it }
            }

            validCrystal?.label?.let { validCrystalName ->
                "norlanor://crystalDetailFragment/$validCrystalName"
            }
        } else null

        // The channel id is consulted only when the crystal extra is absent or is not a known
        // label.
        crystalDetailUri ?: if (bundle.containsKey("notification_channel_id")) {
            val id = bundle.getString("notification_channel_id")
            id?.let { channelId ->
                Log.i("MainActivity", "Notification channel id: $channelId")
                if (channelId == getString(R.string.premium_channel_id)) {
                    "norlanor://calendarFragment"
                } else null
            }
        } else null
    }

    constructedUri?.toUri()?.also { validUri ->
        navController.navigate(validUri)
    }
}
