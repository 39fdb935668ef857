// One home-screen grid offered while creating a space (CreateSpaceViewModel), and whether it is the one picked.
package options

data class GridItem(
    val columns: Int,
    val rows: Int,
    val name: String,
    var selected: Boolean,
)
