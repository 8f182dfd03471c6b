// Stands for Firebase Messaging's component registrar (not served here).
package com.google.firebase.messaging

import unnamed.DependencyContainer
import unnamed.QualifiedKey

object FirebaseMessagingRegistrar {
    @JvmStatic
    fun a(key: QualifiedKey, container: DependencyContainer): Any = FirebaseMessaging.getInstance()
}
