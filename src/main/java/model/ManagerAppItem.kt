// Rows of the manager-apps list (ManagerAppAdapter): an app with its check state, or the "select all" row (AppItem2).
package model

sealed class ManagerAppItem {

    /** An app of the child's device; [iconUri] is the icon the server lists, if any. */
    data class AppInfo(
        val packageName: String,
        val label: String,
        val iconUri: String? = null,
    )

    data class AppItem(val appInfo: AppInfo, val isChecked: Boolean) : ManagerAppItem()

    data class AppItem2(val isChecked: Boolean) : ManagerAppItem()

    fun id(): String = when (this) {
        is AppItem -> appInfo.packageName
        is AppItem2 -> SELECT_ALL_ID
    }

    private companion object {
        const val SELECT_ALL_ID = "select_all"
    }
}
