package com.evneren.eightpm4d.common.data

/** An attribution event and its values. */
class AppsFlyerData(val eventName: String, val values: HashMap<String, String>)
