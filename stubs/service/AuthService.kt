// Plain declarations of play-services-auth-base's account-service binder interface and its proxy
// under the names the internals in com/google/android/gms/internal/auth use.
package service

import com.google.android.gms.internal.auth.zza

interface AuthService

abstract class AuthServiceProxy : zza(), AuthService
