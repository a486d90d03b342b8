/*
 * Reminder choices from none to a week ahead, each with a display label.
 */
package app.crystals;

public enum ReminderOffset {
  /**
   * Constants run from no reminder to the longest lead time, so ordinal order matches increasing
   * offset.
   */
  NONE("None"),
  AT_TIME_OF_EVENT("At time of event"),
  FIVE_MINUTES_BEFORE("5 minutes before"),
  TEN_MINUTES_BEFORE("10 minutes before"),
  FIFTEEN_MINUTES_BEFORE("15 minutes before"),
  THIRTY_MINUTES_BEFORE("30 minutes before"),
  ONE_HOUR_BEFORE("1 hour before"),
  TWO_HOURS_BEFORE("2 hours before"),
  ONE_DAY_BEFORE("1 day before"),
  TWO_DAYS_BEFORE("2 days before"),
  ONE_WEEK_BEFORE("1 week before");

  public final String label;

  ReminderOffset(String label) {
    this.label = label;
  }
}
