/*
 * Wraps one of three conversions over owner.context as a one-argument function, picked by variant.
 * Variants 0 and 1 take an integer index and turn it into a class reference via e_2.r with the
 * context's name table. Variant 0 resolves that reference, and variant 1 keeps only an alias. Any
 * other variant maps a TypeEntry to a type with ContextCheck.typeOf and the context's type source.
 */
package app.ui.adapter

import app.callbacks.AliasClassifier
import checks.ContextCheck
import descriptors.Classifier
import descriptors.ModuleInfo
import kotlin.jvm.internal.Lambda
import lookup.Lookups
import metadata.NameTable
import proto.TypeEntry
import sources.CrystalDetailSource

class ViewHolderMapper(
    @JvmField val owner: TypeResolver,
    @JvmField val variant: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                val index = (o as Number).toInt()
                val context = owner.context
                val classRef = com.bumptech.glide.e_2.r(context.nameTable as NameTable?, index)
                val local = classRef.isLocal
                val components = context.components as ResolveComponents
                // Local references go to components.resolveClass; all others are looked up in the
                // module with Lookups.findClassifier.
                return if (local) {
                    components.resolveClass(classRef)
                } else {
                    Lookups.findClassifier(components.module as ModuleInfo?, classRef)
                }
            }
            1 -> {
                val index = (o as Number).toInt()
                val context = owner.context
                val classRef = com.bumptech.glide.e_2.r(context.nameTable as NameTable?, index)
                val local = classRef.isLocal
                var alias: AliasClassifier? = null
                // Gives a result only for an AliasClassifier found in the module; local references
                // and other classifier kinds give null.
                if (!local) {
                    val module = (context.components as ResolveComponents).module as ModuleInfo
                    val classifier: Classifier? = Lookups.findClassifier(module, classRef)
                    if (classifier is AliasClassifier) {
                        alias = classifier
                    }
                }
                return alias
            }
            else -> {
                val entry = o as TypeEntry
                return ContextCheck.typeOf(entry, owner.context.typeSource as CrystalDetailSource?)
            }
        }
    }
}
