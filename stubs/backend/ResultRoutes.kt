// Stand-in for the app's backend server: the draw result and live result pages the home tiles open.
package backend

/** Today's draw per pool: the first, second and third prize numbers. */
object Results {
    val draws = mapOf("M" to listOf("1234", "5678", "9012"), "K" to listOf("3456", "7890", "1357"))
}

fun Backend.resultRoutes() {
    fun page(title: String) = ("<html><body><h1>$title ${Store.today()}</h1>" +
        Results.draws.entries.joinToString("") { "<p>${it.key}: ${it.value.joinToString(" ")}</p>" } + "</body></html>").toByteArray()
    get("result") { page("Results") }
    get("live-result") { page("Live results") }
}
