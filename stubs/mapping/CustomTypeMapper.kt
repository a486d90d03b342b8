// Plain declaration of the library type mapper that app/notification/ClassKey stores.
package mapping

interface CustomTypeMapper
