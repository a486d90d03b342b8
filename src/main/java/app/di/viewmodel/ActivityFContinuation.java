/*
 * Holds the suspended state of MainActivity.isAccountVerified2 and re-enters that method when
 * resumed.
 */
package app.di.viewmodel;

import com.norlanor.norlanor.presentation.MainActivity;

public final class ActivityFContinuation extends w8.c_2 {

    public final MainActivity hostActivity;
    public Object result;
    public int label;

    public MainActivity activity;


    public ActivityFContinuation(MainActivity hostActivity, u8.d_2 continuation) {
        super(continuation);
        this.hostActivity = hostActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets bit 31 of label and leaves the lower bits unchanged, so label 1 becomes 0x80000001.
        this.label |= 0x80000000;
        return MainActivity.isAccountVerified2(this.hostActivity, this);
    }
}
