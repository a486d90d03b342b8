package app.crystals;

/**
 * The planets a crystal is linked to, from the Sun outwards, with the Moon after the Sun.
 */
public enum Planet {
  SUN("Sun"),
  MOON("Moon"),
  MERCURY("Mercury"),
  VENUS("Venus"),
  EARTH("Earth"),
  MARS("Mars"),
  JUPITER("Jupiter"),
  SATURN("Saturn"),
  URANUS("Uranus"),
  NEPTUNE("Neptune"),
  PLUTO("Pluto");

  public final String label;

  Planet(String label) {
    this.label = label;
  }
}
