// Plain declarations of the library internals app/sync2/MultiplexedHolder uses (issue 16): the calendar's month header binder under the names its calendar kind overrides.
package app.calendarbinder

import android.view.View
import com.kizitonwose.calendar.view.ViewContainer

interface MonthHeaderBinder {
    fun createContainer(view: View): ViewContainer
    fun bindContainer(container: ViewContainer, data: Any)
}
