package app.crystals;

/**
 * The zodiac signs in calendar order from Aries. value is the sign's stored and displayed name.
 */
public enum CalendarEntry {
  ARIES("Aries"),
  TAURUS("Taurus"),
  GEMINI("Gemini"),
  CANCER("Cancer"),
  LEO("Leo"),
  VIRGO("Virgo"),
  LIBRA("Libra"),
  SCORPIO("Scorpio"),
  SAGITTARIUS("Sagittarius"),
  CAPRICORN("Capricorn"),
  AQUARIUS("Aquarius"),
  PISCES("Pisces");

  public final String value;

  CalendarEntry(String value) {
    this.value = value;
  }

  /** The sign whose value is exactly the given text, or null. */
  public static CalendarEntry fromValue(String value) {
    for (CalendarEntry entry : values()) {
      if (entry.value.equals(value)) return entry;
    }
    return null;
  }

  /** The sign with the given name, in any letter case ("ARIES" or "Aries"), or null. */
  public static CalendarEntry fromName(String name) {
    for (CalendarEntry entry : values()) {
      if (entry.name().equalsIgnoreCase(name)) return entry;
    }
    return null;
  }
}
