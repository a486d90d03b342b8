/*
 * Overrides seven zzas methods, and each one only throws UnsupportedOperationException. Code that
 * expects to receive one of these calls must use a subclass that overrides it. Only zzc, zzb, zzd
 * and zze can be overridden; zzf, zzg and zzh are final, so they always throw.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;

import authcallback.CallbackData;
import authcallback.CallbackResponse;
import authcallback.CallbackResult;

public class zzan extends zzas {
   @Override
   public void zzc(CallbackData data) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void zzf(Status status, CallbackResponse response) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void zzg(Status status, CallbackResult result) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void zzb(byte[] bytes) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void zzd(Status status) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void zze() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void zzh(Status status) {
      throw new UnsupportedOperationException();
   }
}
