// Plain declaration of Realm sync's partition value type (serialized with its serializer), used by app/presentation/handlers/DispatchLambda kind 6.
package bson

class PartitionValue
