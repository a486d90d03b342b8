// Plain declarations of the library internals used by app/callbacks/MultiCaseCallback: kotlin-reflect's enum entry proto.
package metadata

interface EnumEntryProto
