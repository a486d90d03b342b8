// Plain declarations of the library internals app/media/core/PreferencesProvider uses: datatransport's priority, declared in stubs/priorities.
package R2

typealias DeliveryPriority = priorities.DeliveryPriority
