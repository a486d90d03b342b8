/*
 * Sends an Account to the auth service with code 3. doExecute writes a zzaf callback, which is
 * given this call, into the proxy's parcel and then the account through zzc.zzd. No result is set
 * at send time, so completion is left to the callback. A failure status becomes a zzak result
 * through createFailedResult.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.os.Parcel;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.api.o_2;

import service.AuthService;
import service.AuthServiceProxy;

final class zzag extends d_2 {
   final Account zza;

   @Override
   public final void doExecute(b_2 client) {
      AuthService service = (AuthService)((zzam)client).getService();
      zzaf callback = new zzaf(this);
      Account account = this.zza;
      zza proxy = (AuthServiceProxy)service;
      Parcel parcel = proxy.zza();
      zzc.zze(parcel, callback);
      zzc.zzd(parcel, account);
      proxy.zzc(3, parcel);
   }

   public zzag(zzal owner, i_2 api, o_2 apiClient, Account account) {
      super(api, apiClient);
      this.zza = account;
   }

   @Override
   public final Result createFailedResult(Status status) {
      return new zzak(status);
   }

   @Override
   public final void setResult(Object result) {
      this.setResult((Result)result);
   }
}
