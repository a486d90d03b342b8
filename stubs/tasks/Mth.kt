// Plain declaration of a task listener, used by app/util/MultiTypeHolder (issue 16).
package tasks

interface TaskListener
