// Plain declaration of a task listener, used by app/util/MultiTypeHolder.
package tasks

interface TaskListener
