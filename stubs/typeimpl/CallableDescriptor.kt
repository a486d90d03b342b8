// Plain declaration of kotlin-reflect's function descriptor type (signatures/SignatureSelector kind 3).
package typeimpl

interface CallableDescriptor
