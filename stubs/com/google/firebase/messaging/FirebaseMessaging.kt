// Stand-in for Firebase Cloud Messaging (push): no push service here, the token is empty.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.cloudmessaging.Rpc
import java.util.concurrent.Executor

class FirebaseMessaging private constructor() {
    /**
     * Fixed, already-complete value; Firebase fetches a registration token.
     */
    val token: Task<String> get() = Tasks.forResult("")
    @JvmField
    val d = GmsRpc()
    @JvmField
    val g = Executor { it.run() }

    class GmsRpc {
        @JvmField
        val c = Rpc()
    }

    companion object {
        @JvmStatic
        fun getInstance() = FirebaseMessaging()
    }

    /** Auto-init setting: on, as the library starts. */
    val f = AutoInit()

    class AutoInit {
        fun a() = true
    }
}
