package rdc.live.common.util

object PatternUtil {

    private val phone = Regex("^\\+?\\d{6,15}$")

    /** Whether the text is a phone number: 6 to 15 digits, optionally after a "+". */
    @JvmStatic
    fun checkPhone(text: String?): Boolean = text != null && phone.matches(text.trim())
}
