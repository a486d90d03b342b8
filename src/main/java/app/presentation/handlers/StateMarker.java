/*
 * An empty interface: implementing it adds a type and nothing to implement.
 */
package app.presentation.handlers;

public interface StateMarker {

}
