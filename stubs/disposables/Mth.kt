// Plain declaration of RxJava's Disposable, used by app/util/MultiTypeHolder (issue 16).
package disposables

interface Disposable
