// Stands for Firebase Remote Config's stored config container (not served here).
package com.google.firebase.remoteconfig.internal

class b {
    @JvmField
    var d: org.json.JSONArray? = null
}
