package app.viewmodel.coroutines

import android.util.Log
import com.norlanor.norlanor.presentation.viewmodels.MainViewModel
import kotlinx.coroutines.flow.first

class AppStartCounter(
    private val viewModel: MainViewModel
) {
    suspend fun count() {

        // The stored start count plus one; only the first emission is read, so this suspends until
        // the repository emits.
        val count =
            viewModel.repository.getStartup().first()+1
        Log.i("MainViewModel", "Number of app starts: $count")

        // Persist the incremented count
        viewModel.repository.saveStartup(count)

        // Wait for the first value of the startup data before signalling readiness
        viewModel.preferences.load().first()

        // Set only after the count is saved and startup data has produced a value.
        viewModel.loading.value = false
    }
}
