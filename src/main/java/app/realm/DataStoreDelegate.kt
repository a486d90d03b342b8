/*
 * Gives every Context one shared preferences DataStore backed by the file named here.
 */
package app.realm

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore by preferencesDataStore(
    name = "preferences_datastore",
)
