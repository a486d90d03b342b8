// Plain declaration of kotlin-reflect's type-alias descriptor, for app/ui/adapter/ViewHolderMapper.
package app.callbacks

import descriptors.Classifier

interface AliasClassifier : Classifier
