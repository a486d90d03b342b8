/*
 * Four states for account editing: idle, loading, success, or an error carrying text to show.
 */
package states

import app.common.StringResource

/** The account-editing screen's state. */
sealed class EditAccountState

object EditAccountIdle : EditAccountState()

object EditAccountLoading : EditAccountState()

object EditAccountSuccess : EditAccountState()

class EditAccountError(val message: StringResource) : EditAccountState()
