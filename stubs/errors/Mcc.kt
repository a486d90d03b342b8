// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback (kind 11): the unreachable-branch error.
package errors

class UnreachableBranchException(flag: Boolean) : RuntimeException()
