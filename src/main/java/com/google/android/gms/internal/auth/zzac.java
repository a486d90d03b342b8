/*
 * Sends one boolean to the auth service without waiting for a reply. doExecute casts the client to
 * zzam, writes the stored flag into a parcel taken from the proxy and sends it with code 1. It
 * then sets a success zzaj result straight away, so the caller's result does not depend on any
 * response. createFailedResult wraps a failure status in zzaj.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.api.o_2;

import service.AuthService;
import service.AuthServiceProxy;

final class zzac extends d_2 {
   final boolean zza;

   @Override
   public final void doExecute(b_2 client) {
      AuthService service = (AuthService)((zzam)client).getService();
      boolean flag = this.zza;
      zza proxy = (AuthServiceProxy)service;
      Parcel parcel = proxy.zza();
      zzc.zzc(parcel, flag);
      proxy.zzc(1, parcel);
      this.setResult(new zzaj(Status.RESULT_SUCCESS));
   }

   public zzac(zzal owner, i_2 api, o_2 apiClient, boolean flag) {
      super(api, apiClient);
      this.zza = flag;
   }

   @Override
   public final Result createFailedResult(Status status) {
      return new zzaj(status);
   }

   @Override
   public final void setResult(Object result) {
      this.setResult((Result)result);
   }
}
