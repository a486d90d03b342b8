/*
 * The Kotlin runtime's Reflection under the shrunk name (kotlin.jvm.internal.z): a(Class) is typeOf,
 * used by app/presentation/handlers/DispatchLambda kind 6.
 */
package kotlin.jvm.internal;

import kotlin.reflect.KType;

public final class z {
    public static KType a(Class<?> klass) {
        return Reflection.typeOf(klass);
    }
}
