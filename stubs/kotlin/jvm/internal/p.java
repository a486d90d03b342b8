/*
 * Plain declaration of the Kotlin runtime's mutable property reference under the name the shrunk
 * code uses (kotlin.jvm.internal.p): a read (get) and a write (g) of one property of a receiver,
 * with the owner class, property name and getter signature it was made for.
 */
package kotlin.jvm.internal;

public abstract class p {
    public final Class<?> owner;
    public final String name;
    public final String signature;

    protected p(Class<?> owner, String name, String signature) {
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    public abstract Object get(Object receiver);

    public abstract void g(Object receiver, Object value);
}
