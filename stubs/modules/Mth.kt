// Plain declaration of kotlin-reflect's module descriptor, used by app/util/MultiTypeHolder (issue 16).
package modules

interface ModuleDeclaration
