// The PIN gate's back button: leaves the guarded Settings screen (onFinished(false)).
package com.motorola.spaces.bedrock.overlay.ui.settings.view.container

import android.view.View

internal class ContainerClickListener(
    private val onFinished: ((Boolean) -> Unit)?,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) = OverlayContainerViewClosure1x1x1(onFinished).invoke()
}
