// Stand-in for the provider the app's start asks the Firebase service registry for and installs
// into core.RemoteConfig.
package keys

import provider.RemoteConfigProvider

class ConfigKey : RemoteConfigProvider
