// Plain declaration of a library size type, a constructor parameter of app/shared/RealmBootstrap.
package sizing

class SizeSpec
