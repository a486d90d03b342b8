/*
 * Two billing periods, MONTHLY and ANNUAL; the constructor adds no state.
 */
package app.viewmodel.coroutines;

public enum BillingPeriod {
    MONTHLY, ANNUAL;

    BillingPeriod() {
    }
}
