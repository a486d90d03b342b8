// Plain declaration of the library marker interface that app/marker/CacheMarker extends.
package app.marker

interface MarkerBase
