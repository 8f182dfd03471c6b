// Stand-in for the app's backend server: the package info by rank (beside the drawer data of the same path), the member's package choice and the partnership page.
package backend

import java.util.WeakHashMap

/** The package each member chose (members are new objects after Store.reset). */
object Packages {
    val chosen = WeakHashMap<Store.Member, String>()
    val ranks = listOf("silver" to listOf("H", "E"), "gold" to listOf("MPTSBKW", "GNL", "H", "E"))
}

fun Backend.miscRoutes() {
    val drawer = routes.getValue("GET info")
    @Suppress("UNCHECKED_CAST")
    get("info") { c -> drawer(c) as Map<String, Any?> + mapOf("rank_list" to Packages.ranks.mapIndexed { i, (key, ids) -> mapOf("rank_key" to key, "rank_id" to "${i + 1}", "package_data" to ids.map { mapOf("id" to it) }) }) }
    post("update-package") { c ->
        val id = c.need("package_id")
        if (Packages.ranks.none { id in it.second }) throw ApiError(422, "The selected package id is invalid.", mapOf("package_id" to "The selected package id is invalid."))
        Packages.chosen[c.member] = id
        Answer("Package updated.")
    }
    get("partnership") { listOf(mapOf("link_url" to "${Store.base}partner")) }
    get("partner") { "<html><body><h1>Partner</h1></body></html>".toByteArray() }
}
