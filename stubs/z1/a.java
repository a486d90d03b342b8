/*
 * Plain declaration of the Kotlin runtime's result check under the name the shrunk code uses
 * (z1.a.D), used by app/presentation/handlers/CalendarViewModelFlowArgs: the stdlib's throwOnFailure.
 */
package z1;

public final class a {
    private a() {
    }

    public static void D(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
