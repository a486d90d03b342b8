/*
 * Plain declarations of AndroidX DataStore's internal read states (Data, ReadException, Final,
 * UnInitialized), which the served library keeps internal, under the names the merged code uses.
 */
package app.datastore

class SuccessResult<T>(val value: T)

class CrashResult(val cause: Throwable)

class TerminalResult(val cause: Throwable)

object BugResult
