// Stand-in for the Facebook SDK's Graph request: only its JSON result callback.
package com.facebook

import org.json.JSONObject

class GraphRequest {
    fun interface d {
        fun a(response: JSONObject?)
    }
}
