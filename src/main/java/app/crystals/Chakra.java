/*
 * Lists the seven chakras, each paired with a fixed display label that callers read through its
 * public field.
 */
package app.crystals;

public enum Chakra {
  ROOT("Root"),
  SACRAL("Sacral"),
  SOLAR_PLEXUS("Solar Plexus"),
  HEART("Heart"),
  THROAT("Throat"),
  THIRD_EYE("Third Eye"),
  CROWN("Crown");

  public final String label;

  Chakra(String label) {
    this.label = label;
  }
}
