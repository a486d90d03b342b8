/*
 * Part of the in-memory Realm stand-in: a parser and evaluator for the subset of Realm's query
 * language the app uses: property comparisons (==, =, !=, <, >, <=, >=), AND/&&, OR/||, NOT/!,
 * parentheses, $n arguments, string/number/bool/null literals, TRUEPREDICATE and FALSEPREDICATE.
 */
package io.realm.kotlin.internal

import java.math.BigDecimal

internal sealed interface Predicate {
    fun test(obj: Any, args: Array<out Any?>): Boolean
}

internal sealed interface Operand {
    fun value(obj: Any, args: Array<out Any?>): Any?
}

private class Property(val name: String) : Operand {
    override fun value(obj: Any, args: Array<out Any?>): Any? = Models.get(obj, name)
}

private class Argument(val index: Int) : Operand {
    override fun value(obj: Any, args: Array<out Any?>): Any? {
        if (index >= args.size) throw IllegalArgumentException("Request for argument at index $index but only ${args.size} arguments are provided")
        return args[index]
    }
}

private class Literal(val v: Any?) : Operand {
    override fun value(obj: Any, args: Array<out Any?>): Any? = v
}

private class Constant(val result: Boolean) : Predicate {
    override fun test(obj: Any, args: Array<out Any?>) = result
}

private class And(val a: Predicate, val b: Predicate) : Predicate {
    override fun test(obj: Any, args: Array<out Any?>) = a.test(obj, args) && b.test(obj, args)
}

private class Or(val a: Predicate, val b: Predicate) : Predicate {
    override fun test(obj: Any, args: Array<out Any?>) = a.test(obj, args) || b.test(obj, args)
}

private class Not(val a: Predicate) : Predicate {
    override fun test(obj: Any, args: Array<out Any?>) = !a.test(obj, args)
}

private class Comparison(val left: Operand, val op: String, val right: Operand) : Predicate {
    override fun test(obj: Any, args: Array<out Any?>): Boolean {
        val l = left.value(obj, args)
        val r = right.value(obj, args)
        return when (op) {
            "==", "=" -> same(l, r)
            "!=", "<>" -> !same(l, r)
            else -> {
                if (l == null || r == null) return false
                val c = order(l, r)
                when (op) {
                    "<" -> c < 0
                    "<=" -> c <= 0
                    ">" -> c > 0
                    else -> c >= 0
                }
            }
        }
    }

    private fun same(l: Any?, r: Any?): Boolean =
        if (l is Number && r is Number) number(l).compareTo(number(r)) == 0 else l == r

    @Suppress("UNCHECKED_CAST")
    private fun order(l: Any, r: Any): Int = when {
        l is Number && r is Number -> number(l).compareTo(number(r))
        l is Comparable<*> && l.javaClass == r.javaClass -> (l as Comparable<Any>).compareTo(r)
        else -> throw IllegalArgumentException("Cannot compare ${l.javaClass.simpleName} with ${r.javaClass.simpleName}")
    }

    private fun number(n: Number): BigDecimal = BigDecimal(n.toString())
}

internal class QueryParser private constructor(private val text: String) {
    private val tokens = tokenize(text)
    private var pos = 0

    companion object {
        /**
         * Property names and operand types are not checked against the schema here. An unknown
         * property or a type mismatch only surfaces when a row is tested, and never when no rows
         * exist. Realm rejects such queries when they are built. A trailing SORT, LIMIT or
         * DISTINCT, which Realm accepts, is left over after the predicate and fails here.
         */
        fun parse(query: String): Predicate = QueryParser(query).run {
            val p = or()
            if (pos != tokens.size) fail("unexpected '${tokens[pos]}'")
            p
        }

        private val symbols = listOf("==", "!=", "<>", "<=", ">=", "&&", "||", "=", "<", ">", "!", "(", ")")

        private fun tokenize(s: String): List<String> {
            val out = ArrayList<String>()
            var i = 0
            while (i < s.length) {
                val c = s[i]
                when {
                    c.isWhitespace() -> i++
                    c == '\'' || c == '"' -> {
                        val end = s.indexOf(c, i + 1)
                        if (end < 0) throw IllegalArgumentException("Invalid query: unterminated string in '$s'")
                        out.add(s.substring(i, end + 1)); i = end + 1
                    }
                    else -> {
                        val sym = symbols.find { s.startsWith(it, i) }
                        if (sym != null) { out.add(sym); i += sym.length } else {
                            var j = i
                            while (j < s.length && (s[j].isLetterOrDigit() || s[j] in "_$.-+")) j++
                            if (j == i) throw IllegalArgumentException("Invalid query: unexpected '${s[i]}' in '$s'")
                            out.add(s.substring(i, j)); i = j
                        }
                    }
                }
            }
            return out
        }
    }

    private fun fail(msg: String): Nothing = throw IllegalArgumentException("Invalid query '$text': $msg")

    private fun peek(): String? = tokens.getOrNull(pos)

    private fun next(): String = tokens.getOrNull(pos++) ?: fail("unexpected end")

    private fun or(): Predicate {
        var p = and()
        while (peek()?.uppercase() == "OR" || peek() == "||") { next(); p = Or(p, and()) }
        return p
    }

    private fun and(): Predicate {
        var p = unary()
        while (peek()?.uppercase() == "AND" || peek() == "&&") { next(); p = And(p, unary()) }
        return p
    }

    private fun unary(): Predicate {
        val t = peek() ?: fail("unexpected end")
        return when {
            t.uppercase() == "NOT" || t == "!" -> { next(); Not(unary()) }
            t == "(" -> { next(); val p = or(); if (next() != ")") fail("missing ')'"); p }
            t.uppercase() == "TRUEPREDICATE" -> { next(); Constant(true) }
            t.uppercase() == "FALSEPREDICATE" -> { next(); Constant(false) }
            else -> {
                val left = operand()
                val op = next()
                // Only these eight operators are accepted. CONTAINS, BEGINSWITH, ENDSWITH, LIKE,
                // IN and BETWEEN, all valid in Realm's query language, fail here. A [c] modifier
                // is already rejected by the tokenizer at '['.
                if (op !in listOf("==", "=", "!=", "<>", "<", "<=", ">", ">=")) fail("unknown operator '$op'")
                Comparison(left, op, operand())
            }
        }
    }

    private fun operand(): Operand {
        val t = next()
        return when {
            t.startsWith("'") || t.startsWith("\"") -> Literal(t.substring(1, t.length - 1))
            t.startsWith("$") -> Argument(t.substring(1).toIntOrNull() ?: fail("bad argument '$t'"))
            t.equals("true", true) -> Literal(true)
            t.equals("false", true) -> Literal(false)
            t.equals("null", true) || t.equals("nil", true) -> Literal(null)
            t[0].isDigit() || t[0] == '-' || t[0] == '+' ->
                Literal(t.toLongOrNull() ?: t.toDoubleOrNull() ?: fail("bad number '$t'"))
            t[0].isLetter() || t[0] == '_' -> Property(t)
            else -> fail("unexpected '$t'")
        }
    }
}
