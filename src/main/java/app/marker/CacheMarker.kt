/*
 * Marker interface that only extends MarkerBase and adds no members.
 */
package app.marker

interface CacheMarker : MarkerBase
