/*
 * Wraps the context's shared preferences DataStore so callers can pass it around as a plain
 * object.
 */
package app.realm

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class DatabaseHolder(
    context: Context,
) {
    val dataStore: DataStore<Preferences> = context.dataStore
}
