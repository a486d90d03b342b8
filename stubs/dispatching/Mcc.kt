// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 13): the dispatcher holder a scoped dispatcher wraps.
package dispatching

abstract class DispatcherHolder
