/*
 * Empty interface; HiltBaseFragment casts its component object to this type.
 */
package app.presentation.handlers;

public interface ShortPaywallComponent {
}
