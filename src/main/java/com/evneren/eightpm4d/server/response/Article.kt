/*
 * Parcelable blog article with a title, content and a category string.
 */
package com.evneren.eightpm4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.JsonField

@Parcelize
data class Article(
    @JsonField("title") val title: String?,
    @JsonField("content") val content: String?,
    @JsonField("category") val category: String?,
) : Parcelable
