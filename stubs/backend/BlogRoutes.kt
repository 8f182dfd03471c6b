// Stand-in for the app's backend server: the blog's categories and articles, and the promotions.
package backend

fun Backend.blogRoutes() {
    get("blog") {
        mapOf("categories" to listOf(mapOf("key" to "tips", "name" to "Tips"), mapOf("key" to "news", "name" to "News")),
            "articles" to listOf(mapOf("title" to "Pick your numbers", "content" to "<p>Tips</p>", "category" to "tips"),
                mapOf("title" to "New draw days", "content" to "<p>News</p>", "category" to "news")))
    }
    get("promotions") { listOf(mapOf("content" to "${Store.base}promotion/1"), mapOf("content" to "${Store.base}promotion/2")) }
}
