// Plain declaration of kotlin-reflect's type reference, used by app/util/MultiTypeHolder.
package types

interface TypeReference
