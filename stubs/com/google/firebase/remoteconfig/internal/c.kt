// Stands for Firebase Remote Config's fetch handler and its fetch response (not served here).
package com.google.firebase.remoteconfig.internal

class c {
    class a
}
