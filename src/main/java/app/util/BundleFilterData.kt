package app.util

import android.os.Bundle
import androidx.annotation.RequiresApi
import app.crystals.FilterData

/** The filter a result bundle carries under "filterData" (the typed read of API 33 and later). */
@RequiresApi(33)
fun Bundle.getFilterData(): FilterData? = getParcelable("filterData", FilterData::class.java)
