package states

import app.common.StringResource

/** The More screen's state. */
sealed class MoreUiState

object ReadyState : MoreUiState()

object LoadingState : MoreUiState()

object SuccessState : MoreUiState()

class ErrorState(val errorMessage: StringResource) : MoreUiState()

/** A navigation argument the screen needs is missing. */
class InvalidInputState(val message: StringResource) : MoreUiState()
