// Plain declaration of kotlin-reflect's error function descriptor, used by app/util/MultiTypeHolder (issue 16).
package errors

import descriptors.FunctionDeclaration

interface ErrorFunction : FunctionDeclaration
