/*
 * Packs a deferred int-valued call into one Runnable. The constructor fixes kind, target and
 * value. run() casts target to the type that kind expects and passes value to it. A target that
 * does not match its kind fails with a ClassCastException only when run() executes, not at
 * construction.
 */
package app.presentation.handlers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.foreground.SystemForegroundService;

import java.util.ArrayList;
import java.util.List;

public final class CallbackRunnable implements Runnable {
   // Selects which of the posted actions run() performs on the target.
   public final int kind;
   public final Object target;
   public final int value;

   public CallbackRunnable(View view, ViewPager2 target, int value) {
      this.kind = 0;
      this.target = target;
      this.value = value;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            ((ViewPager2) this.target).setCurrentItem(this.value);
            return;
         case 1:
            ((N6.Z0_2) ((K5.f_2) this.target).b).i(this.value);
            return;
         case 2: {
            ArrayList callbacks = (ArrayList) this.target;
            int size = callbacks.size();
            int value = this.value;
            int i = 0;
            // Only value 1 notifies the callbacks; otherwise each one is merely null-checked.
            if (value != 1) {
               for (; i < size; i++) {
                  ((androidx.emoji2.text.g_2) callbacks.get(i)).getClass();
               }
            } else {
               for (; i < size; i++) {
                  ((androidx.emoji2.text.g_2) callbacks.get(i)).a();
               }
            }
            return;
         }
         case 3: {
            V.b_2 listener = (V.b_2) ((W.j_2) this.target).b;
            // A null listener makes this kind a no-op.
            if (listener != null) {
               listener.h(this.value);
            }
            return;
         }
         case 4:
            ((com.google.android.gms.common.api.internal.C_2) this.target).h(this.value);
            return;
         case 5:
            ((com.google.android.material.datepicker.k_2) this.target).l0.smoothScrollToPosition(this.value);
            return;
         case 6:
            ((RecyclerView) this.target).smoothScrollToPosition(this.value);
            return;
         case 7:
            ((k4.c_2) this.target).h(this.value);
            return;
         // Every kind outside 0 to 7 lands here. For example, kind 8 from the three-argument
         // constructor cancels value through target.e.
         default:
            androidx.work.impl.foreground.SystemForegroundServiceInternals.e((SystemForegroundService) this.target).cancel(this.value);
            return;
      }
   }

   public CallbackRunnable(RecyclerView target, int value) {
      this.kind = 6;
      this.value = value;
      this.target = target;
   }

   /**
    * Takes kind as given with no range check, so any int is accepted and unmatched values reach
    * the default branch.
    */
   public CallbackRunnable(Object target, int value, int kind) {
      this.kind = kind;
      this.target = target;
      this.value = value;
   }

   public CallbackRunnable(List callbacks, int value, Throwable throwable) {
      this.kind = 2;
      com.bumptech.glide.c_2.m(callbacks, "initCallbacks cannot be null");
      // Copying takes a snapshot of the list, so the caller can change its own list after
      // construction without affecting which callbacks run.
      this.target = new ArrayList<>(callbacks);
      this.value = value;
   }
}
