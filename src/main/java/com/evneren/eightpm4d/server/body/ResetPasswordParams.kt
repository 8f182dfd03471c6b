/*
 * Request body for a password reset that carries only the mobile number.
 */
package com.evneren.eightpm4d.server.body

import unnamed.JsonField

class ResetPasswordParams(@JsonField("mobile") var mobile: String?)
