// Plain declarations of library event types operation/AbstractHolder takes.
package eventdata

class EventData

class EventKey
