// Plain declarations of the library internals app/diagnostics/CallbackAdapter uses: Room's open-helper callback (n_2).
package D4

import androidx.sqlite.db.SupportSQLiteOpenHelper

abstract class n_2(version: Int) : SupportSQLiteOpenHelper.Callback(version)
