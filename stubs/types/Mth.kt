// Plain declaration of kotlin-reflect's type reference, used by app/util/MultiTypeHolder (issue 16).
package types

interface TypeReference
