/*
 * Checks that the provider of a native auth credentials handle has an app-level equivalent. The
 * constructor keeps the pointer and asks the native layer for the provider ordinal. It finds the
 * matching value among PriceLayoutResolver.values(9) and translates that ordinal through a fixed
 * table. It succeeds only if the result is among PriceLayoutResolver.values(8). Every other
 * outcome ends in an IllegalStateException, so a constructed instance always wraps a recognised
 * provider.
 */
package app.auth2;

import io.realm.kotlin.internal.interop.B_2;
import io.realm.kotlin.internal.interop.LongPointerWrapper;
import io.realm.kotlin.internal.interop.NativePointer;
import io.realm.kotlin.internal.interop.realmcJNI;
import pricing.PriceLayoutResolver;

public final class AuthProviderMapper {
    public final NativePointer pointer;

    // Fails unless the native credentials use a provider that has an app-level counterpart.
    public AuthProviderMapper(LongPointerWrapper wrapper) {
        this.pointer = wrapper;
        long ptr = wrapper.getPtr$cinterop_release();
        int interopState = B_2.a;
        int nativeProvider = realmcJNI.realm_auth_credentials_get_provider(ptr);
        // Linear search: the first provider whose ordinal equals the native code decides the
        // outcome, and later ones are never examined.
        for (int provider : PriceLayoutResolver.values(9)) {
            if (PriceLayoutResolver.ordinal(provider) == nativeProvider) {
                for (int candidate : PriceLayoutResolver.values(8)) {
                    // Native provider ordinal to app-level provider value.
                    int mapped;
                    // Example: ordinal 2 gives 6, so the constructor returns if 6 is a candidate;
                    // ordinals 0 and 1 both give 1, and anything above 8 gives 0.
                    switch (PriceLayoutResolver.ordinal(provider)) {
                        case 0:
                        case 1:
                            mapped = 1;
                            break;
                        case 2:
                            mapped = 6;
                            break;
                        case 3:
                            mapped = 7;
                            break;
                        case 4:
                            mapped = 3;
                            break;
                        case 5:
                            mapped = 8;
                            break;
                        case 6:
                            mapped = 5;
                            break;
                        case 7:
                            mapped = 4;
                            break;
                        case 8:
                            mapped = 2;
                            break;
                        default:
                            mapped = 0;
                            break;
                    }
                    if (mapped == candidate) {
                        return;
                    }
                }
                String name;
                // Reached when no candidate matched; the name is looked up by the provider value
                // itself, not its ordinal, and values outside 1 to 9 print as null.
                switch (provider) {
                    case 1:
                        name = "RLM_AUTH_PROVIDER_ANONYMOUS";
                        break;
                    case 2:
                        name = "RLM_AUTH_PROVIDER_ANONYMOUS_NO_REUSE";
                        break;
                    case 3:
                        name = "RLM_AUTH_PROVIDER_FACEBOOK";
                        break;
                    case 4:
                        name = "RLM_AUTH_PROVIDER_GOOGLE";
                        break;
                    case 5:
                        name = "RLM_AUTH_PROVIDER_APPLE";
                        break;
                    case 6:
                        name = "RLM_AUTH_PROVIDER_CUSTOM";
                        break;
                    case 7:
                        name = "RLM_AUTH_PROVIDER_EMAIL_PASSWORD";
                        break;
                    case 8:
                        name = "RLM_AUTH_PROVIDER_FUNCTION";
                        break;
                    case 9:
                        name = "RLM_AUTH_PROVIDER_API_KEY";
                        break;
                    default:
                        name = "null";
                        break;
                }
                throw new IllegalStateException("Unknown authentication provider: ".concat(name).toString());
            }
        }
        // Reached when no provider's ordinal equals the native code, so the message carries the
        // raw number instead of a name.
        throw new IllegalStateException(("Unknown authentication provider " + nativeProvider).toString());
    }
}
