/*
 * Declares an empty interface with no members, usable only as a type.
 */
package app.presentation.handlers;

public interface ProviderMarker {
}
