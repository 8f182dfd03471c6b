/*
 * Request body that holds only the id of the target record.
 */
package com.evneren.eightpm4d.server.body

import unnamed.JsonField

class ReBuyCancelBetParam(@JsonField("id") var id: String?)
