// Plain declaration of Glide's cache key under the name the merged app/resources/ResourceLookup
// takes in its disk-cache branch.
package app.decode

interface DecodeRequest
