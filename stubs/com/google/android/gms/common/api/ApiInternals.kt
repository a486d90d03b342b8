// Plain declarations of Google Play services API types under the shrunk names that the
// play-services-auth-base internals in com/google/android/gms/internal/auth use: b_2 is
// Api.AnyClient, i_2 is Api, o_2 is GoogleApiClient.
package com.google.android.gms.common.api

interface b_2

open class i_2

abstract class o_2
