/*
 * An empty interface with no methods, usable only as a type marker.
 */
package app.presentation.handlers;

public interface ActionMarker {

}
