package com.evneren.eightpm4d.base

/** A web page to open: its title (a string resource or text) and address. */
class BaseWebViewModel(val titleId: Int? = null, val title: String?, val url: String?, val type: Int = 0)
