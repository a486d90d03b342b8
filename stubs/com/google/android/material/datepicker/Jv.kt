// Plain declarations of the library internals app/presentation/handlers/CallbackRunnable uses: Material's MaterialCalendar under its shrunk name, l0 its month list (kind 5 smooth-scrolls it).
package com.google.android.material.datepicker

import androidx.recyclerview.widget.RecyclerView

abstract class k_2 {
    @JvmField var l0: RecyclerView? = null
}
