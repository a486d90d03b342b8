// Plain declaration of kotlin-reflect's metadata proto type (ProtoBuf.Type), for app/ui/adapter/ViewHolderMapper.
package proto

interface TypeEntry
