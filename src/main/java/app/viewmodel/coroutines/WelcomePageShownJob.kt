package app.viewmodel.coroutines

import app.analytics.AnalyticsTracker
import app.analytics.EventRecordBlock
import app.realm.DatabaseHolder
import com.norlanor.norlanor.presentation.viewmodels.WelcomeViewModel

class WelcomePageShownJob(private val viewModel: WelcomeViewModel) {
    suspend operator fun invoke() {
        val tracker = viewModel.authRemote.source.analytics as AnalyticsTracker
        // Only the event name is recorded, with no extra properties.
        val block = EventRecordBlock(com.bumptech.glide.e_2.d("welcome_page_shown"), null)
        // Recording runs on the tracker database's dispatcher, not the caller's context.
        com.bumptech.glide.f_2.j((tracker.database as DatabaseHolder).dispatcher, block)
    }
}
