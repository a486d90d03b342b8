// Plain declaration of a remote data source, used by app/util/MultiTypeHolder.
package remote

interface RemoteSource
