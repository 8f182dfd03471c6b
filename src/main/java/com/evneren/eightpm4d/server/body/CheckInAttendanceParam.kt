/*
 * Request body that names, by id, the attendance entry to check in.
 */
package com.evneren.eightpm4d.server.body

import unnamed.JsonField

class CheckInAttendanceParam(@JsonField("id") val id: String?)
