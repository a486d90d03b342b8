// Plain declarations of the library internals app/sync2/MultiplexedHolder uses: datatransport's runtime, its scheduler and uploader.
package app.transport

import app.core.PreferencesProvider2
import app.transportprovider.ValueProvider

interface RuntimeScheduler

interface RuntimeUploader

class RuntimeComponent(
    val firstProvider: ValueProvider,
    val secondProvider: ValueProvider,
    val thirdProvider: ValueProvider,
    val fourthProvider: ValueProvider,
    val scheduler: RuntimeScheduler,
    val uploader: RuntimeUploader,
    val sources: PreferencesProvider2,
)
