/*
 * Declares no members; a class implementing it gains only the type tag.
 */
package app.presentation.handlers;

public interface ArgsMarker {

}
