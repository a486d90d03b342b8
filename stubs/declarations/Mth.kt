// Plain declarations of kotlin-reflect's accessor, receiver and value-parameter descriptors, used by app/util/MultiTypeHolder.
package declarations

import descriptors.FunctionDeclaration

interface PropertyGetter : FunctionDeclaration

interface PropertySetter : FunctionDeclaration

typealias ReceiverParameter = descriptors.ReceiverParameter

interface ValueParameter
