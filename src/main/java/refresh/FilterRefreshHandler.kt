package refresh

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The filter's reset request: true asks the filter screen to clear its selection. */
class FilterRefreshHandler {
    private val flag = MutableStateFlow(false)

    fun setRefresh(value: Boolean) {
        flag.value = value
    }

    fun refresh(): Flow<Boolean> = flag
}
