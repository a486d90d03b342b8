// Plain declarations of appcompat's menu presenter callback and menu under the names app/shared/ObjectFactory uses.
package menu

interface MenuCallback {
    fun onChanged(key: MenuModel, z: Boolean)
    fun isEnabled(k: MenuModel): Boolean
}

abstract class MenuModel
