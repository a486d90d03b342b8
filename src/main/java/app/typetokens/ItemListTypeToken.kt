/*
 * Subclasses t6.a with List<ZodiacData> as its type argument.
 */
package app.typetokens

import app.crystals.ZodiacData

internal class ItemListTypeToken : t6.a<List<ZodiacData>>()
