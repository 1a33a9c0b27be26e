package com.alnonia.module_member.utils

import rdc.live.common.util.MD5Utils

/** Checks of account names and passwords, and the password digest sent to the server. */
object PatternUtils {
    private val userName = Regex("^[A-Za-z0-9_]{4,16}$")
    private val userPwd = Regex("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d!@#\$%^&*_.-]{6,16}$")
    private val userPwdOld = Regex("^\\S{6,16}$")
    private val number = Regex("^\\d+$")

    fun checkUserName(text: String?): Boolean = text != null && userName.matches(text)

    /** Letters and digits together, 6 to 16 characters. */
    fun checkUserPwd(text: String?): Boolean = text != null && userPwd.matches(text)

    /** The older rule: any 6 to 16 non-blank characters. */
    fun checkUserPwdOld(text: String?): Boolean = text != null && userPwdOld.matches(text)

    fun getMD5Pwd(pwd: String): String = MD5Utils.encrypt(pwd)

    private val specialCharacter = Regex("[^\\p{L}\\p{N}\\s·.]")
    private val chinese = Regex("[\\u4e00-\\u9fa5]")

    /** Whether the text holds a character that is neither a letter, a digit, a space nor a name dot. */
    fun hasSpecialCharacters(text: String?): Boolean = text != null && specialCharacter.containsMatchIn(text)

    fun hasChinese(text: String?): Boolean = text != null && chinese.containsMatchIn(text)

    fun isNumberStr(text: String?): Boolean = text != null && number.matches(text)
}
