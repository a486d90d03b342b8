// Plain declaration of the measurement service's clock/tracker component (operation/AbstractHolder).
package tracking

interface Tracker
