// Stands in for play-services-cloud-messaging's CloudMessage (not served in the pom): a received push intent.
package com.google.android.gms.cloudmessaging

import android.content.Intent

class CloudMessage(val intent: Intent)
