// Plain declaration of RxJava's Disposable, used by app/util/MultiTypeHolder.
package disposables

interface Disposable
