/*
 * Four elements, each holding a capitalised display label in a public field.
 */
package app.crystals;

public enum Element {
  AIR("Air"),
  EARTH("Earth"),
  FIRE("Fire"),
  WATER("Water");

  public final String label;

  Element(String label) {
    this.label = label;
  }
}
