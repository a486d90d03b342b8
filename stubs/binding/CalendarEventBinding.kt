// Plain declaration of the library type operation/AbstractHolder's handleResult takes (origin unclear).
package binding

class CalendarEventBinding
