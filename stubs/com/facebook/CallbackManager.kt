// Stand-in for the Facebook SDK's CallbackManager: it holds the login callbacks.
package com.facebook

interface CallbackManager {
    object Factory {
        /**
         * Does nothing, unlike the SDK's manager, which routes activity results to login
         * callbacks.
         */
        @JvmStatic
        fun create(): CallbackManager = object : CallbackManager {}
    }
}
