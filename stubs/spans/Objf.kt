// Plain declaration of a library rich-text type app/shared/ObjectFactory tests for.
package spans

interface RichText : CharSequence
