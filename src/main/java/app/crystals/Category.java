package app.crystals;

/**
 * There is no label field, so only name() gives text for these constants.
 */
public enum Category {
  CRYSTAL_CARE("Crystal Care"),
  PROPERTY("Property"),
  CHAKRA("Chakra"),
  ZODIAC("Zodiac"),
  PLANET("Planet"),
  ELEMENT("Element");

  // The display label is accepted but not kept.
  Category(String label) {}
}
