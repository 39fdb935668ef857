// R-like ids of the Lenovo ID library's resources, looked up by name in the app's R class.
package com.lenovo.lsf.lenovoid

/**
 * Reads the static int field name of the nested class R$type by reflection; any failure (no such
 * class or field, or not an int) is caught and yields 0, which Android treats as no resource.
 */
private fun res(type: String, name: String): Int =
    runCatching { Class.forName("com.motorola.spaces.R\$$type").getField(name).getInt(null) }.getOrDefault(0)

/**
 * Nested objects mirror R's layout so Java reads ResourceIds.string.x as it would R.string.x; each
 * field is resolved once, when its object is first used.
 */
object ResourceIds {
    object string {
        /**
         * Each name must match the resource entry exactly, since lookup is by field name; a
         * renamed resource silently becomes 0.
         */
        @JvmField val com_lenovo_lsf_error_net_exception = res("string", "com_lenovo_lsf_error_net_exception")
        @JvmField val com_lenovo_lsf_no_permission = res("string", "com_lenovo_lsf_no_permission")
        @JvmField val motoid_lsf_agree_privacy_and_terms = res("string", "motoid_lsf_agree_privacy_and_terms")
        @JvmField val motoid_lsf_error_code = res("string", "motoid_lsf_error_code")
        @JvmField val motoid_lsf_userinfo_privacy = res("string", "motoid_lsf_userinfo_privacy")
    }

    object color {
        @JvmField val moto_lsf_page_background_color = res("color", "moto_lsf_page_background_color")
        @JvmField val moto_lsf_text_button_color = res("color", "moto_lsf_text_button_color")
        @JvmField val moto_lsf_text_button_disenable_color = res("color", "moto_lsf_text_button_disenable_color")
    }

    object style {
        @JvmField val motoDialog = res("style", "motoDialog")
    }

    object layout {
        @JvmField val motoid_lsf_img_verify_code_dialog = res("layout", "motoid_lsf_img_verify_code_dialog")
    }

    object id {
        @JvmField val img_back = res("id", "img_back")
        @JvmField val tv_title_text = res("id", "tv_title_text")
        @JvmField val tv_toast = res("id", "tv_toast")
    }

    object anim {
        @JvmField val slide_in_left = res("anim", "slide_in_left")
        @JvmField val slide_in_right = res("anim", "slide_in_right")
        @JvmField val slide_out_left = res("anim", "slide_out_left")
        @JvmField val slide_out_right = res("anim", "slide_out_right")
    }
}
