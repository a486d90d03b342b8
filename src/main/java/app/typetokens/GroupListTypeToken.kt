/*
 * Subclasses t6.a with List<InstantRange> as its type argument.
 */
package app.typetokens

import app.crystals.InstantRange

internal class GroupListTypeToken : t6.a<List<InstantRange>>()
