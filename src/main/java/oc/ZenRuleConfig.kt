/*
 * The automatic do-not-disturb rule of a running space, in the order DNDController builds it: the rule's name
 * (getConditionId), the screen that configures it (getName: the app's launcher) and the condition summaries.
 */
package oc

import android.content.ComponentName
import android.content.Context
import com.motorola.spaces.R
import com.motorola.spaces.presentation.OnBoardRouterActivity

class ZenRuleConfig(private val context: Context) {
    fun getConditionId(): String = context.getString(R.string.space_dnd_rule_name)

    fun getName(): ComponentName = ComponentName(context, OnBoardRouterActivity::class.java)

    fun getOn(): String = context.getString(R.string.space_dnd_rule_on)

    fun getOff(): String = context.getString(R.string.space_dnd_rule_off)
}
