/*
 * Sends one string to the auth service with code 2. The parcel carries a zzad callback, which is
 * handed this call, followed by the string; that write order fixes the layout the receiving side
 * gets. Unlike the boolean call, doExecute sets no result here, so the result is left to whatever
 * zzad does later. A failure produces zzai with a null second argument.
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

final class zzae extends d_2 {
   final String zza;

   @Override
   public final void doExecute(b_2 client) {
      AuthService service = (AuthService)((zzam)client).getService();
      zzad callback = new zzad(this);
      String value = this.zza;
      zza proxy = (AuthServiceProxy)service;
      Parcel parcel = proxy.zza();
      zzc.zze(parcel, callback);
      parcel.writeString(value);
      proxy.zzc(2, parcel);
   }

   public zzae(zzal owner, i_2 api, o_2 apiClient, String value) {
      super(api, apiClient);
      this.zza = value;
   }

   @Override
   public final Result createFailedResult(Status status) {
      return new zzai(status, null);
   }

   @Override
   public final void setResult(Object result) {
      this.setResult((Result)result);
   }
}
