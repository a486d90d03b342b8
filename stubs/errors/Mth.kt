// Plain declaration of kotlin-reflect's error function descriptor, used by app/util/MultiTypeHolder.
package errors

import descriptors.FunctionDeclaration

interface ErrorFunction : FunctionDeclaration
