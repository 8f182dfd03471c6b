/*
 * Home payload holding a nullable list of nullable announcements.
 */
package com.evneren.eightpm4d.server.response

import unnamed.JsonField

class HomeCover(@JsonField("announcements") val announcements: ArrayList<Announcements?>?)
