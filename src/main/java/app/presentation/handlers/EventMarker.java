/*
 * Has no methods, so implementing it only tags a class.
 */
package app.presentation.handlers;

public interface EventMarker {

}
