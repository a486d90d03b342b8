// Plain declaration of Firebase's component registrar (not served): the components it lists.
package com.google.firebase.components

interface ComponentRegistrar {
    val components: List<Any?>
}
