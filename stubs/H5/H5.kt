// Plain declarations of Firebase data-transport internals that app/di/viewmodel/SingletonProvider builds in its library kinds (1-3); nothing in the app reads them.
package H5

class d_2
class h
class m_2
