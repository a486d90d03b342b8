// Plain declarations of the library internals app/sync2/MultiplexedHolder uses (issue 16): the calendar month header's step buttons listener of its calendar kind.
package app.presentation.handlers

import android.view.View
import com.norlanor.norlanor.presentation.fragments.CalendarFragment

class HeaderClickListener(val fragment: CalendarFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        throw UnsupportedOperationException("stand-in")
    }
}
