// Plain declaration of a library message type operation/AbstractHolder takes.
package messages

class MessageData
