// Plain declarations of androidx.sqlite's query and program (statement) interfaces in the Java form
// the merged playcore/PlayCoreLogger implements (the served SupportSQLiteQuery has Kotlin properties and argCount).
package database

interface SqlQuery {
    fun getSql(): String?
    fun bindTo(statement: SqlStatement)
}

interface SqlStatement
