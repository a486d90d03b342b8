/*
 * Bundles many small one-argument callbacks into one Function1, where an integer switch id chosen
 * at construction picks which body runs. Each branch casts its argument and the two captured
 * values to the types it needs. The branches cover enum entry descriptors for deserialized
 * classes, navigation options and back stack entries, view updates in fragments, completing a
 * future from a finished deferred, copying headers, flushing a request log, nested and top-level
 * class lookup in Java scopes, storing notification preferences, type qualifier lookup and an
 * annotation check. Branches share no state. A caller must pair each id with captured values of
 * the matching types, or the casts throw ClassCastException.
 */
package app.callbacks

import deserialization.ClassDeserializer
import deserialization.DeserializationComponents
import deserialization.MigrationScopeFactory

import types.ConcreteType

import navigation.BackStackEntry
import navigation.Destination
import navigation.DestinationGraph
import navigation.DestinationNavigator
import navigation.NavigationController
import navigation.NavigationOptions
import navigation.NavigationOptionsBuilder
import navigation.ParentFunction

import graphs.StartDestinations
import sequences.SequenceFactory
import entries.BackStackEntryFactory

import app.presentation.handlers.CallbackFunction2

import descriptors.ClassDeclaration
import descriptors.RuntimeConfig
import descriptors.SourceElements

import descriptorsimpl.DeclarationBase
import descriptorsimpl.EnumEntryDescriptor
import descriptorsimpl.SimpleFunction

import storage.LazyValue
import storage.LockBasedStorage
import storage.Storage

import names.ClassIdentifier
import names.SimpleName

import shared.SharedContainer
import shared.SharedHolder

import metadata.EnumEntryProto

import app.ui.adapters.SettingsAdapter as MoreItemsAdapter

import futures.FutureCompleter

import coroutines.DeferredValue

import dispatchers.HandlerDispatcher

import http.HeaderBuilder
import http.HeaderValues

import content.OutgoingBody

import logging.RequestLogger

import javaresolve.JavaAnnotation
import javaresolve.JavaClassMemberScope
import javaresolve.JavaPackageScope
import javaresolve.LazyJavaClass
import javaresolve.LookupRequest
import javaresolve.MemberScopeFunction
import javaresolve.MissingClassResult
import javaresolve.NonClassResult
import javaresolve.ResolvedClassResult

import contexts.ResolverContext

import runtime.RuntimeHolder
import runtime.RuntimeKotlinClass

import javacomponents.JavaResolverComponents

import resolve.DescriptorClassIds

import reflection.ClassLoaders

import reflectjava.RuntimeClassIds
import reflectjava.RuntimeJavaClass
import reflectjava.RuntimeJavaField

import synthetic.SyntheticPartsProvider

import resolution.ResolverSupport

import util.Ordinals

import dispatching.DispatcherHolder

import sync.ScopedDispatcher
import sync.SyncUser

import qualifiers.IndexedQualifiers
import qualifiers.TypeAndDefaults
import qualifiers.TypeQualifiers

import nullability.NullabilityContext

import annotations.AnnotationDescriptor

import javamodels.ExternalAnnotation

import typequalifiers.AnnotationValues
import typequalifiers.QualifierApplicability

import builtins.BuiltIns
import builtins.StandardAnnotations

import database.MutableStore

import errors.UnreachableBranchException

import headers.HeaderKind

import versions.MetadataVersion

import io.ktor.utils.io.o_2
import io.ktor.utils.io.p
import io.ktor.utils.io.u_2

import android.widget.TextView

import com.norlanor.norlanor.domain.models.userdata.NotificationPreferences
import com.norlanor.norlanor.presentation.fragments.GuidesFragment
import com.norlanor.norlanor.presentation.fragments.MoreFragment
import com.norlanor.norlanor.presentation.viewmodels.MoreType

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda

/**
 * Each instance is fixed to one branch, since switchId never changes. The captured fields are only
 * read inside invoke, and the arity 1 given to Lambda matches the single argument of invoke.
 */
class MultiCaseCallback(
    @JvmField val switchId: Int,
    @JvmField val firstCaptured: Any?,
    @JvmField val secondCaptured: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Runs the body selected by [switchId] with [arg] and the two captured values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Any id not matched by 0 to 16 goes to the else branch, so an unknown id runs like the
        // last throwable-forwarding case instead of failing.
        return when (switchId) {
            0 -> {
                // Case 0 builds an enum entry descriptor for a name in a deserialized class, or
                // returns null when the class has no entry of that name.
                val descriptor = arg as SimpleName
                val resolutionAnchor = firstCaptured as SharedContainer

                // The entry proto is looked up in the map keyed by name. A missing key yields
                // null, and the branch then returns null rather than throwing.
                val classId = (resolutionAnchor.entriesByName as LinkedHashMap<*, *>)[descriptor] as EnumEntryProto?
                if (classId != null) {
                    val classData = secondCaptured as DeserializedClass
                    // The descriptor and its LazyAnnotations both use the storage manager from the
                    // class's deserialization components. MigrationScopeFactory receives mode 1,
                    // the class and the proto entry found above.
                    EnumEntryDescriptor.create(
                        (classData.deserializationContext.components as DeserializationComponents).storageManager as Storage,
                        classData,
                        descriptor,
                        resolutionAnchor.entryNames as LazyValue,
                        LazyAnnotations(
                            (classData.deserializationContext.components as DeserializationComponents).storageManager as Storage,
                            MigrationScopeFactory(1, classData, classId)
                        ),
                        SourceElements.NONE
                    )
                } else {
                    null
                }
            }
            1 -> {
                // Case 1 adjusts a navigation options builder in place and returns Unit.
                arg as NavigationOptionsBuilder
                val anim = arg.anim
                // Enter and exit animations are set to 0, while pop enter and pop exit are set to
                // -1, so the two pairs deliberately differ.
                anim.enter = 0
                anim.exit = 0
                anim.popEnter = -1
                anim.popExit = -1
                val destination = firstCaptured as Destination
                // Only graph destinations get pop-up settings; for any other destination,
                // popUpToId and inclusive are left as the builder had them.
                if (destination is DestinationGraph) {
                    // Pop up to the start destination unless the current destination
                    // already sits directly inside one of the graph's ancestors.
                    val iterator = SequenceFactory.generate(destination, ParentFunction.INSTANCE).iterator()
                    // The loop stops early, with no change to the builder, as soon as a yielded
                    // ancestor equals the current destination's parent. Only when the sequence
                    // runs out does it set an inclusive pop-up to the start destination of the
                    // controller's graph.
                    while (true) {
                        val hasNext = iterator.hasNext()
                        val controller = secondCaptured as NavigationController
                        if (!hasNext) {
                            // The start destination is looked up on the controller's whole graph,
                            // not on the captured destination, so the pop target does not depend
                            // on which nested graph triggered it.
                            arg.popUpToId = StartDestinations.find(controller.graph()).id
                            arg.inclusive = true
                            break
                        }
                        val ancestor = iterator.next()
                        val currentDestination = controller.currentDestination()
                        // With no current destination, the comparison is made against null.
                        if (ancestor == currentDestination?.parent) {
                            break
                        }
                    }
                }
                Unit
            }
            2 -> {
                // Case 2 maps a back stack entry through the captured navigator and options. It
                // returns null when navigation yields nothing, the same entry when the destination
                // is unchanged, or a freshly built entry for the new destination.
                val firstNavBackStackEntry = arg as BackStackEntry
                // An entry whose destination is not a Destination turns into null, so it is
                // dropped from the result.
                val firstDestination = firstNavBackStackEntry.destination as? Destination
                if (firstDestination == null) {
                    null
                } else {
                    val firstArguments = firstNavBackStackEntry.arguments()
                    val options = secondCaptured as NavigationOptions
                    val navigator = firstCaptured as DestinationNavigator
                    val secondDestination = navigator.navigate(firstDestination, firstArguments, options)
                    when {
                        secondDestination == null -> {
                            null
                        }
                        // Returning arg keeps the existing entry object, with its identity and
                        // state, when the navigator reports a destination equal to the original.
                        secondDestination == firstDestination -> {
                            arg
                        }
                        else -> {
                            val secondNavBackStackEntryState = navigator.state()
                            // The new destination's defaults are added to the first entry's
                            // arguments, not to anything returned by the navigator.
                            val secondArguments = secondDestination.addDefaultArguments(firstNavBackStackEntry.arguments())
                            val controller = secondNavBackStackEntryState.controller
                            // The new entry takes its context, host lifecycle state and view model
                            // from the controller reached through the navigator's state.
                            BackStackEntryFactory.create(
                                controller.context,
                                secondDestination,
                                secondArguments,
                                controller.hostLifecycleState(),
                                controller.viewModel
                            )
                        }
                    }
                }
            }
            3 -> {
                // Case 3 shows a string resource in the captured TextView, treating the argument
                // as a resource id.
                val position = arg as Int?
                val textView = firstCaptured as TextView?

                if (textView != null) {
                    // A null argument throws NullPointerException here, but only when a TextView
                    // was captured; without one the argument is never read.
                    textView.text = (secondCaptured as GuidesFragment).getString(position!!)
                }
                Unit
            }
            4 -> {
                // Case 4 refreshes the captured adapter with a new item list and returns Unit.
                val list = arg as List<*>
                val moreFragment = secondCaptured as MoreFragment
                // Selection is enabled only for the default and custom notification types; any
                // other value, including null, disables it.
                val isNotificationType =
                    moreFragment.viewModel.moreType.value == MoreType.DEFAULT_NOTIFICATION ||
                            moreFragment.viewModel.moreType.value == MoreType.CUSTOM_NOTIFICATION
                (firstCaptured as MoreItemsAdapter).apply {
                    // Both properties are set before notifyDataSetChanged, so the redraw sees the
                    // new selection mode and the new items together.
                    selectionEnabled = isNotificationType
                    items = list as List<app.crystal.ui.MoreItemViewModel>
                }.notifyDataSetChanged()
                Unit
            }
            5 -> {
                // Case 5 completes the captured future holder from a finished deferred. A
                // cancellation cancels the future, any other throwable fails it, and no throwable
                // delivers the deferred's value.
                val throwable = arg as Throwable?
                val result = firstCaptured as FutureCompleter

                if (throwable != null) {
                    // CancellationException is checked first, so a cancellation reaches the future
                    // as a cancel with interruption instead of being stored as an error.
                    if (throwable is CancellationException) {
                        // attemptedSetting is marked before the attempt, so it ends up true even
                        // when no future is held or the delegate rejects the outcome.
                        result.attemptedSetting = true
                        val future = result.future
                        // The holder's references are cleared only when the delegate accepts the
                        // cancel. If the future was already completed, they stay as they were.
                        if (future != null && future.delegate.cancel(true)) {
                            result.tag = null
                            result.future = null
                            result.cancellationFuture = null
                        }
                    } else {
                        result.attemptedSetting = true
                        val future = result.future
                        // As with the cancel path, the references are cleared only when
                        // setException succeeds.
                        if (future != null && future.delegate.setException(throwable)) {
                            result.tag = null
                            result.future = null
                            result.cancellationFuture = null
                        }
                    }
                } else {
                    // getCompleted is only reached on the path with no throwable, after the
                    // deferred has finished.
                    val value = (secondCaptured as DeferredValue).getCompleted()
                    result.attemptedSetting = true
                    val future = result.future
                    // The value is handed to the delegate, and the references are cleared only if
                    // set returns true.
                    if (future != null && future.delegate.set(value)) {
                        result.tag = null
                        result.future = null
                        result.cancellationFuture = null
                    }
                }
                Unit
            }
            6 -> {
                // Case 6 removes the captured runnable from the dispatcher's handler whatever the
                // argument is, null or not.
                val throwable = arg as Throwable?
                (firstCaptured as HandlerDispatcher).handler.removeCallbacks(secondCaptured as Runnable)
                Unit
            }
            7 -> {
                // Case 7 copies headers into the builder: first the captured header values, then
                // the outgoing body's own headers, both through CallbackFunction2 with id 7.
                val builder = arg as HeaderBuilder

                (firstCaptured as HeaderValues).forEachEntry(CallbackFunction2(builder, 7))
                (secondCaptured as OutgoingBody).headers().forEachEntry(CallbackFunction2(builder, 7))
                Unit
            }
            8 -> {
                // Case 8 writes the collected text as one log entry and flushes the logger,
                // whatever throwable it is given.
                val throwable = arg as Throwable?
                val message = (secondCaptured as StringBuilder).toString()
                val writer = firstCaptured as RequestLogger
                // The message is trimmed of surrounding whitespace and then given a single
                // newline, so each entry ends with exactly one line break before the flush.
                writer.buffer.append(message.trim())
                writer.buffer.append('\n')
                writer.flush()
                Unit
            }
            9 -> {
                // Case 9 returns the functions for a name in a Java class scope, short-circuiting
                // to the captured function when its name matches.
                val name = arg as SimpleName
                val property: DeclarationBase = firstCaptured as SimpleFunction
                // A match yields a one-element list and skips both scope lookups. Otherwise,
                // declared functions come before inherited ones in the combined list.
                if (property.getName() == name) {
                    listOf(property)
                } else {
                    val descriptor = secondCaptured as JavaClassMemberScope
                    JavaClassMemberScope.declaredFunctions(descriptor, name) +
                            JavaClassMemberScope.inheritedFunctions(descriptor, name)
                }
            }
            10 -> {
                // Case 10 resolves a name in a Java class scope, trying real nested classes, then
                // generated ones, then enum entries. Once a stage claims the name, a miss there
                // returns null with no fall-through to later stages.
                val name = arg as SimpleName
                val descriptor = firstCaptured as JavaClassMemberScope

                val contains = (descriptor.nestedClassNames.invoke() as Set<*>).contains(name)
                val context = secondCaptured as ResolverContext
                val indexInParent = descriptor.ownerDescriptor
                if (contains) {
                    val classFinder = (context.components as JavaResolverComponents).classFinder
                    // The nested id is derived from the owner's class id, and the !! throws if the
                    // owner has none.
                    val renderingNode = DescriptorClassIds.forDescriptor(indexInParent)!!.nested(name)
                    val packageName = renderingNode.packageName()
                    // Example: package a.b with nested name Outer.Inner gives relative name
                    // Outer$Inner and binary name a.b.Outer$Inner. In the root package, the
                    // relative name is used alone.
                    val relativeName = renderingNode.relativeName().asString().replace('.', '$')
                    // Binary name: nested classes are separated by '$'
                    val content = if (!packageName.isRoot()) packageName.asString() + "." + relativeName else relativeName
                    // If the class loader cannot find the class, kClass is null and the branch
                    // returns null instead of throwing.
                    val javaClass = ClassLoaders.tryLoadClass(classFinder.value as ClassLoader, content)
                    val kClass = if (javaClass != null) RuntimeJavaClass(javaClass) else null

                    if (kClass != null) {
                        LazyJavaClass(
                            context,
                            indexInParent,
                            kClass,
                            null
                        )
                    } else {
                        null
                    }
                } else if ((descriptor.generatedClassNames.invoke() as Set<*>).contains(name)) {
                    // The synthetic parts provider fills this list with the nested classes it
                    // generates for this owner and name.
                    val modifierList = buildList<ClassDeclaration> {
                        ((context.components as JavaResolverComponents).syntheticParts as SyntheticPartsProvider)
                            .generateNestedClass(context, indexInParent, name, this)
                    }
                    // Zero generated classes give null, one gives that class, and more than one
                    // throws IllegalStateException listing them.
                    when (modifierList.size) {
                        0 -> null
                        1 -> modifierList.single()
                        else -> error("Multiple classes with same name are generated: $modifierList")
                    }
                } else {
                    // Enum entries come from the scope's enum entry map keyed by name; a name not
                    // in it gives null.
                    val fir = (descriptor.enumEntries.invoke() as Map<*, *>)[name] as RuntimeJavaField?
                    if (fir != null) {
                        val storage = (context.components as JavaResolverComponents).storageManager
                        // The entry names value is a LazyValue on the lock-based storage, computed
                        // by MemberScopeFunction with mode 2 on this scope.
                        val lazyValue = LazyValue(storage as LockBasedStorage, MemberScopeFunction(descriptor, 2))
                        val components = context.components as JavaResolverComponents
                        EnumEntryDescriptor.create(
                            components.storageManager,
                            descriptor.ownerDescriptor,
                            name,
                            lazyValue,
                            ResolverSupport.resolveAnnotations(context, fir),
                            components.sourceFactory.sourceOf(fir)
                        )
                    } else {
                        null
                    }
                }
            }
            11 -> {
                // Case 11 looks up a class in a Java package scope. It prefers a Kotlin binary
                // class and falls back to a plain Java class in the same package.
                val node = arg as LookupRequest

                val resolutionAnchor = firstCaptured as JavaPackageScope
                // The class id joins the package fragment's name with the requested name.
                val container = ClassIdentifier(resolutionAnchor.packageFragment.fqName, node.name)
                val context = secondCaptured as ResolverContext
                val scopeContext = resolutionAnchor.context
                val lite = node.knownClass
                // With a known class in the request, that class is loaded by its qualified name
                // and wrapped with flag 28. Without one, the Kotlin class finder searches by class
                // id with the default metadata version.
                val resolvedFirst = if (lite != null) {
                    val mapping = (context.components as JavaResolverComponents).kotlinClassFinder
                    (scopeContext.components as JavaResolverComponents).descriptorResolver.components().configuration
                    val typeName = lite.fqName()
                    val javaClass = ClassLoaders.tryLoadClass(mapping.value as ClassLoader, typeName.asString())
                    if (javaClass != null) {
                        val fir = ResolverSupport.kotlinClassOf(javaClass)
                        if (fir != null) {
                            RuntimeHolder(fir, 28)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    val mapping = (context.components as JavaResolverComponents).kotlinClassFinder
                    (scopeContext.components as JavaResolverComponents).descriptorResolver.components().configuration
                    mapping.findKotlinClass(container, MetadataVersion.DEFAULT)
                }

                // A null lookup result stays null, and then no runtime class id is computed.
                val classId = resolvedFirst?.value as RuntimeKotlinClass?
                val resolvedSecond = classId?.let { RuntimeClassIds.forClass(it.klass) }

                // Only top-level, non-local classes are looked up here
                if (resolvedSecond != null && (!resolvedSecond.relativeClassName.parent().isRoot() || resolvedSecond.isLocal)) {
                    null
                } else {
                    // The result starts as missing. It becomes resolved when class data
                    // deserializes, or non-class when the header kind is not CLASS.
                    var kotlinJvmBinaryClass: Any = MissingClassResult.INSTANCE
                    if (classId != null) {
                        if (classId.header.kind as HeaderKind == HeaderKind.CLASS) {
                            val typeResolver = (scopeContext.components as JavaResolverComponents).descriptorResolver
                            val classData = typeResolver.readClassData(classId)
                            // Missing class data or a null deserialization leaves the result as
                            // missing, which sends control to the Java fallback below.
                            val found = if (classData == null) {
                                null
                            } else {
                                val deserialization = typeResolver.components()
                                (deserialization.classDeserializer as ClassDeserializer)
                                    .deserializeClass(RuntimeClassIds.forClass(classId.klass), classData)
                            }
                            if (found != null) {
                                kotlinJvmBinaryClass = ResolvedClassResult(found)
                            }
                        } else {
                            kotlinJvmBinaryClass = NonClassResult.INSTANCE
                        }
                    }

                    // A resolved result returns its descriptor, a non-class result returns null,
                    // and a missing result tries a plain Java class.
                    if (kotlinJvmBinaryClass is ResolvedClassResult) {
                        kotlinJvmBinaryClass.descriptor
                    } else if (kotlinJvmBinaryClass !is NonClassResult) {
                        if (kotlinJvmBinaryClass !is MissingClassResult) {
                            // Any result other than the three known kinds is treated as impossible
                            // and throws.
                            throw UnreachableBranchException(false)
                        }

                        // Not a Kotlin class: fall back to loading it as a plain Java class
                        val kClass = lite ?: run {
                            // When the request carried no known class, the loader tries the binary
                            // name built from the class id, joining nested parts with '$' as in
                            // the nested lookup.
                            val classFinder = (context.components as JavaResolverComponents).classFinder
                            val packageName = container.packageName()
                            val relativeName = container.relativeName().asString().replace('.', '$')
                            val content = if (!packageName.isRoot()) packageName.asString() + "." + relativeName else relativeName
                            val javaClass = ClassLoaders.tryLoadClass(classFinder.value as ClassLoader, content)
                            if (javaClass != null) RuntimeJavaClass(javaClass) else null
                        }
                        val classId2 = kClass?.fqName()

                        // A class with no name, or one in the root package, gives null. Otherwise
                        // it is returned only when its parent name equals this fragment's package,
                        // so classes from other packages are rejected.
                        if (classId2 != null && !classId2.isRoot()) {
                            val classOrigin = classId2.parent()
                            val packageFragment = resolutionAnchor.packageFragment
                            if (classOrigin == packageFragment.fqName) {
                                LazyJavaClass(
                                    context,
                                    packageFragment,
                                    kClass,
                                    null
                                )
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
            }
            12 -> {
                // Case 12 stores a new NotificationPreferences built from the captured one, with
                // the partition taken from the captured sync user.
                val mutableStore = arg as MutableStore
                // Only the partition and the four moon-phase times are copied; every other field
                // keeps the default of a fresh object.
                val preferences = NotificationPreferences().apply {
                    _partition = (firstCaptured as SyncUser).partition
                    firstQuarterNotificationTime = (secondCaptured as NotificationPreferences).firstQuarterNotificationTime
                    fullMoonNotificationTime = (secondCaptured as NotificationPreferences).fullMoonNotificationTime
                    lastQuarterNotificationTime = (secondCaptured as NotificationPreferences).lastQuarterNotificationTime
                    newMoonNotificationTime = (secondCaptured as NotificationPreferences).newMoonNotificationTime
                }
                // The branch returns what copyToStore hands back, cast to NotificationPreferences,
                // rather than the locally built object.
                mutableStore.copyToStore(preferences, 1) as NotificationPreferences
            }
            13 -> {
                // Case 13 wraps the dispatcher holder in a ScopedDispatcher, paired with a
                // SharedHolder or with null, depending on how Ordinals.compare orders 5 against 3.
                val warnings = arg as DispatcherHolder

                val resolver = firstCaptured as SharedContainer
                val lineContinuation = 5
                val emittedWarnings = if (Ordinals.compare(lineContinuation, 3) <= 0) {
                    SharedHolder(resolver, secondCaptured as RuntimeConfig, 28, false)
                } else {
                    null
                }
                ScopedDispatcher(warnings, emittedWarnings)
            }
            14 -> {
                // Case 14 picks type qualifiers for an index: first from the captured indexed map,
                // then from the captured array, and otherwise NONE.
                val index = (arg as Number).toInt()
                val firEnvironment = firstCaptured as IndexedQualifiers?
                val cachedParcelClassId = firEnvironment?.byIndex?.get(index) as TypeQualifiers?
                if (cachedParcelClassId != null) {
                    // A cached entry wins even when the array also holds a value at the same
                    // index.
                    return cachedParcelClassId
                }
                // Example: with an array of size 3, indexes 0 to 2 return array elements, while -1
                // or 3 fall through to NONE.
                if (index >= 0) {
                    val qualifiers = secondCaptured as Array<TypeQualifiers>
                    if (index <= qualifiers.size - 1) {
                        return qualifiers[index]
                    }
                }
                TypeQualifiers.NONE
            }
            15 -> {
                // Case 15 decides whether an annotation applies as a type qualifier and returns a
                // Boolean.
                val prefixes = (secondCaptured as TypeAndDefaults).type
                val result = firstCaptured as NullabilityContext
                val message = arg as AnnotationDescriptor
                if (message is ExternalAnnotation) {
                    val error = message as ExternalAnnotation
                }
                val context = result.resolverContext as ResolverContext
                // A Java annotation returns true at once if it is freshly supported, or if
                // applicability is type-parameter bounds.
                if (message is JavaAnnotation) {
                    if (message.freshlySupported) {
                        return true
                    }
                    if (result.applicability as QualifierApplicability == QualifierApplicability.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }
                // Otherwise, only a primitive type can pass. A null type or a non-primitive
                // classifier gives false.
                if (prefixes != null) {
                    val containingDeclaration = prefixes as ConcreteType
                    val classifier = containingDeclaration.typeConstructor().classifier()
                    if (classifier != null && BuiltIns.primitiveTypeOf(classifier) != null) {
                        // Applies when the annotation's @Target lists TYPE
                        val bundleByString = AnnotationValues.firstArgument(message, StandardAnnotations.TARGET)
                        if (bundleByString != null) {
                            // Example: Target values METHOD and TYPE give true, only FIELD gives
                            // false, and an empty list gives false.
                            val strings = AnnotationValues.enumValueNames(bundleByString, false)
                            !strings.isEmpty() &&
                                    strings.any { str ->
                                        str == "TYPE"
                                    }
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            16 -> {
                // Case 16 passes a non-null cause to both captured values; a null cause does
                // nothing.
                val cause = arg as Throwable?
                if (cause != null) {
                    ((firstCaptured as u_2) as o_2).i(cause)
                    ((secondCaptured as u_2) as o_2).i(cause)
                }
                Unit
            }
            else -> {
                // Any other id does the same with both captured values cast through p; a null
                // cause is ignored.
                val cause = arg as Throwable?
                if (cause != null) {
                    ((firstCaptured as p) as o_2).i(cause)
                    ((secondCaptured as p) as o_2).i(cause)
                }
                Unit
            }
        }
    }
}
