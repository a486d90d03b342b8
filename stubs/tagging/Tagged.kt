// Plain declaration of a library marker interface the merged ZodiacMapper implements.
package tagging

interface Tagged
