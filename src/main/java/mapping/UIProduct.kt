// A plan as PlanAdapter shows it, and the mapping from the catalogue's plans.
package mapping

import sh.PlanComparison

data class UIProduct(
    val title: String,
    val description: String,
    val price: String,
    val note: String,
)

fun List<PlanComparison>.mapToUIProductList(): List<UIProduct> =
    map { UIProduct(it.name, it.description, it.price, it.note) }
