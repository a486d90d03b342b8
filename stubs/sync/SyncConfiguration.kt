// Plain declaration of the library sync configuration type that signatures/SessionContext holds.
package sync

class SyncConfiguration
