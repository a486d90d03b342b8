package app.state

/** The notes screen's state: nothing typed yet, being edited, or saved and shown. */
sealed class NotesState

object NotesEmpty : NotesState()

object NotesFocused : NotesState()

object NotesViewing : NotesState()
