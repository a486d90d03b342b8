// Plain declaration of a remote data source, used by app/util/MultiTypeHolder (issue 16).
package remote

interface RemoteSource
