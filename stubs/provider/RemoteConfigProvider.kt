// Stand-in for the provider type the Firebase service of core.RemoteConfig takes (no members are
// called).
package provider

interface RemoteConfigProvider
