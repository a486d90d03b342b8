// Plain declarations of kotlin-reflect's descriptors, their visitor and copy builder, used by app/util/MultiTypeHolder.
package descriptors

import annotations.Annotations
import declarations.PropertyGetter
import declarations.PropertySetter
import declarations.ValueParameter
import modules.ModuleDeclaration
import naming.Name
import types.TypeReference

interface FunctionDeclaration

interface ConstructorDeclaration : FunctionDeclaration

interface ClassDeclaration

interface TypeAliasDeclaration

interface TypeParameterDeclaration

interface VariableDeclaration

interface PackageFragment

interface PackageFragmentProvider

interface DeclarationOwner

class Visibility

interface PropertyDeclaration {
    fun dispatchReceiver(): declarations.ReceiverParameter?
    fun extensionReceiver(): declarations.ReceiverParameter?
    fun isVar(): Boolean
}

interface DeclarationVisitor {
    fun visitTypeAlias(descriptor: TypeAliasDeclaration, o: Any?): Any?
    fun visitReceiverParameter(descriptor: declarations.ReceiverParameter, o: Any?): Any?
    fun visitValueParameter(descriptor: ValueParameter, o: Any?): Any?
    fun visitPropertyGetter(descriptor: PropertyGetter, o: Any?): Any?
    fun visitPropertySetter(descriptor: PropertySetter, o: Any?): Any?
    fun visitPackageFragment(descriptor: PackageFragment, o: Any?): Any?
    fun visitFunction(descriptor: FunctionDeclaration, o: Any?): Any?
    fun visitConstructor(descriptor: ConstructorDeclaration, o: Any?): Any?
    fun visitClass(descriptor: ClassDeclaration, o: Any?): Any?
    fun visitModule(descriptor: ModuleDeclaration, o: Any?): Any?
    fun visitTypeParameter(descriptor: TypeParameterDeclaration, o: Any?): Any?
    fun visitVariable(descriptor: VariableDeclaration, o: Any?): Any?
    fun visitProperty(descriptor: PropertyDeclaration, o: Any?): Any?
}

interface CopyBuilder {
    /**
     * setKind and setModality take Int codes here, whereas kotlin-reflect's CopyBuilder takes its
     * Kind and Modality enums.
     */
    fun setKind(i: Int): CopyBuilder
    fun setModality(i: Int): CopyBuilder
    fun setVisibility(visibility: Visibility): CopyBuilder
    fun setOwner(owner: DeclarationOwner): CopyBuilder
    fun setName(name: Name): CopyBuilder
    fun setReturnType(type: TypeReference): CopyBuilder
    fun setValueParameters(list: MutableList<*>): CopyBuilder
    fun setDispatchReceiverParameter(receiver: declarations.ReceiverParameter): CopyBuilder
    fun setAdditionalAnnotations(additionalAnnotations: Annotations): CopyBuilder
    fun setSignatureChange(): CopyBuilder
    fun setPreserveSourceElement(): CopyBuilder
    fun setDropOriginalInContainingParts(): CopyBuilder
    fun setHiddenToOvercomeSignatureClash(): CopyBuilder
    fun setHiddenForResolutionEverywhereBesidesSupercalls(): CopyBuilder
    fun setCopyOverrides(): CopyBuilder
    /**
     * Takes no argument here, unlike kotlin-reflect's setOriginal, which takes the original
     * descriptor.
     */
    fun setOriginal(): CopyBuilder
    fun build(): FunctionDeclaration
}
