// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback: kotlin-reflect's storage manager and its lazy value.
package storage

interface Storage

abstract class LockBasedStorage : Storage

class LazyValue(storage: LockBasedStorage, compute: Any?)
