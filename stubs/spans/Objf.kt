// Plain declaration of a library rich-text type app/shared/ObjectFactory tests for (issue 16).
package spans

interface RichText : CharSequence
