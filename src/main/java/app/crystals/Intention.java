/*
 * Defines twenty-eight intentions, each carrying a human-readable label kept in a public final
 * field.
 */
package app.crystals;

public enum Intention {

  /**
   * Constants are declared in alphabetical order, so values() and ordinal() follow that order, and
   * inserting one anywhere but the end shifts later ordinals.
   */
  BALANCE("Balance"), CALM("Calm"),
  CLARITY("Clarity"), CLEANSING("Cleansing"),
  COMMUNICATION("Communication"), CONFIDENCE("Confidence"),
  COURAGE("Courage"), CREATIVITY("Creativity"),
  DIVINE_GUIDANCE("Divine Guidance"), DREAMWORK("Dreamwork"),
  FOCUS("Focus"), GROUNDING("Grounding"),
  HAPPINESS("Happiness"), INTUITION("Intuition"),
  LOVE("Love"), MANIFESTATION("Manifestation"),
  MEDITATION("Meditation"), MOTIVATION("Motivation"),
  NATURE("Nature"), PASSION("Passion"),
  PERSONAL_GROWTH("Personal Growth"), PROSPERITY("Prosperity"),
  PROTECTION("Protection"), PSYCHIC_ABILITIES("Psychic Abilities"),
  SPIRITUAL_GROWTH("Spiritual Growth"), STRENGTH("Strength"),
  TRANSFORMATION("Transformation"), VITALITY("Vitality");

  /**
   * Set once by the constructor from the constant's argument.
   */
  public final String label;

  Intention(String label) {
    this.label = label;
  }


}
