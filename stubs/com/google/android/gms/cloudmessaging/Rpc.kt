// Stands in for play-services-cloud-messaging's Rpc: no push service here, so no proxied notification.
package com.google.android.gms.cloudmessaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class Rpc {
    fun getProxiedNotificationData(): Task<CloudMessage?> = Tasks.forResult(null)
}
