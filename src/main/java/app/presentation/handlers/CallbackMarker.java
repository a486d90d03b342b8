/*
 * A memberless interface whose only effect is to mark implementers by type.
 */
package app.presentation.handlers;

public interface CallbackMarker {

}
