// Plain declaration of the measurement service's pending event type (operation/AbstractHolder queues them).
package pending

class PendingEvent
