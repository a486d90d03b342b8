// Plain declaration of kotlin-reflect's class enhancement builder, the owner of signatures/SignatureBuilder.
package builders

class ClassSignatureBuilder
