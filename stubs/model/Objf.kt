// Plain declaration of the library settings type one app/shared/ObjectFactory constructor takes.
package model

class AppSettings
