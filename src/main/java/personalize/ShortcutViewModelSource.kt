// The home-screen grids a new space can take (CreateSpaceViewModel: `source.provider.grids()`), named as check-in counts them.
package personalize

class ShortcutViewModelSource {
    class Grid(val columns: Int, val rows: Int, val name: String)

    val source: ShortcutViewModelSource get() = this

    val provider: ShortcutViewModelSource get() = this

    fun grids(): List<Grid> = listOf("3_by_2", "4_by_3", "4_by_4", "5_by_4").map {
        val (columns, rows) = it.split("_by_").map(String::toInt)
        Grid(columns, rows, it)
    }
}
