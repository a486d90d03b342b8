// Plain declaration of kotlin-reflect's module descriptor, used by app/util/MultiTypeHolder.
package modules

interface ModuleDeclaration
