// Plain declaration of the library settings type one app/shared/ObjectFactory constructor takes (issue 16).
package model

class AppSettings
