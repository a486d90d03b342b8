// Stand-in for the Firebase service the app's start installs a provider into (the service keeps
// its source registry, the installed provider and a state whose flag turns automatic refresh on).
package core

import provider.RemoteConfigProvider
import services.ServiceRegistry

class RemoteConfig(val source: ServiceRegistry) {
    var provider: RemoteConfigProvider? = null
    val state = State()

    class State {
        @Volatile
        var enabled: Boolean = false
    }
}
