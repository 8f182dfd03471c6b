/*
 * One home menu entry: a string resource id, a drawable resource id and its menu type.
 */
package com.evneren.eightpm4d.module.home.model

import unnamed.HomeMenuType

data class HomeMenuModel(@JvmField val titleRes: Int, @JvmField val iconRes: Int, val menuType: HomeMenuType)
