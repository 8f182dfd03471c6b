/*
 * Request body that sends the device's Firebase Cloud Messaging token to the server.
 */
package com.evneren.eightpm4d.server.body

import unnamed.JsonField

class UpdateFcmParams(@JsonField("fcm_token") var fcmToken: String?)
