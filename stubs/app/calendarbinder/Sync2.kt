// The calendar library's month header binder (com.kizitonwose.calendar.view.MonthHeaderFooterBinder) under the member names
// app/sync2/MultiplexedHolder overrides (createContainer/bindContainer): the library's create/bind call them.
package app.calendarbinder

import android.view.View
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.view.MonthHeaderFooterBinder
import com.kizitonwose.calendar.view.ViewContainer

interface MonthHeaderBinder : MonthHeaderFooterBinder<ViewContainer> {
    fun createContainer(view: View): ViewContainer
    fun bindContainer(container: ViewContainer, data: Any)

    override fun create(view: View): ViewContainer = createContainer(view)
    override fun bind(container: ViewContainer, data: CalendarMonth) = bindContainer(container, data)
}
