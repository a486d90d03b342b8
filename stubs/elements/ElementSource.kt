// Plain declaration of kotlin-reflect's source element, which app/notification/JavaElementWrapper implements.
package elements

interface ElementSource
