// Plain declaration of androidx.sqlite's open-helper callback under the name app/shared/ObjectFactory uses.
package callbacks

abstract class StoreCallback
