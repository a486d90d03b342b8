// Plain declarations of the library internals app/media/core/PreferencesProvider uses: gRPC's readable buffer.
package O6

interface InboundBuffer
