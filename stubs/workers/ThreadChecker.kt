// Plain declaration of Firebase's thread-check owner (the receiver of realm/transactions/BoundAction kinds 3-5).
package workers

class ThreadChecker
