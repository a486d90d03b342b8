package app.presentation.handlers

/** The OK button of StateObserver's error dialogs (kinds 10 and 21): it only closes the dialog, as every button does. */
class DialogButtonAction(val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
