/*
 * Handles a dialog button click according to a mode fixed at construction: mode 0 leaves the
 * dialog open, and any other mode cancels it.
 */
package app.presentation.handlers;

public final class AlertButtonListener implements android.content.DialogInterface.OnClickListener {
    public final int cancelMode;

    public AlertButtonListener(int cancelMode) {
        this.cancelMode = cancelMode;
    }

    private final void ignoreClick(android.content.DialogInterface dialog, int which) {
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        // The which argument is ignored; only cancelMode decides the outcome, so 1 and, for
        // example, 7 act alike.
        switch (this.cancelMode) {
            case 0: {
                break;
            }
            case 1: {
                dialog.cancel();
                return;
            }
            default: {
                dialog.cancel();
                return;
            }
        }
    }
}
