// Plain declaration of androidx.sqlite's open-helper callback under the name app/shared/ObjectFactory uses (issue 16).
package callbacks

abstract class StoreCallback
