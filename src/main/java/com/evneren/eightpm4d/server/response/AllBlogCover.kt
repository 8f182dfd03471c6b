/*
 * Blog payload with a non-null category list and a nullable article list.
 */
package com.evneren.eightpm4d.server.response

import unnamed.JsonField

data class AllBlogCover(
    @JsonField("categories") @JvmField val categories: ArrayList<Category?>,
    @JsonField("articles") val articles: ArrayList<Article?>?,
) {
    fun getCategories() = categories
}
