/*
 * Three collection states, where each label repeats its constant's own name exactly.
 */
package app.crystals;

public enum CollectionStatus {
  OWN("OWN"),
  FAVOURITE("FAVOURITE"),
  WISHLIST("WISHLIST");

  public final String label;

  CollectionStatus(String label) {
    this.label = label;
  }
}
