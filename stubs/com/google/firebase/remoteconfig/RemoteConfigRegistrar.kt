// Stands for Firebase Remote Config's component registrar (not served here).
package com.google.firebase.remoteconfig

import unnamed.DependencyContainer
import unnamed.QualifiedType

object RemoteConfigRegistrar {
    @JvmStatic
    fun a(type: QualifiedType, container: DependencyContainer): Any? = null
}
