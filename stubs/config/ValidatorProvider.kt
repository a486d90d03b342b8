// Plain declaration of the measurement service's settings component (operation/AbstractHolder).
package config

interface ValidatorProvider
