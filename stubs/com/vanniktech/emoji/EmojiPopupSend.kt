// Stands in for the "send" callback of the emoji popup the app was built with; the served emoji library
// (com.vanniktech:emoji 0.16) has no such member. Callers set what a send from the popup does; it is kept per popup.
package com.vanniktech.emoji

import java.util.WeakHashMap

private val sendCallbacks = WeakHashMap<EmojiPopup, () -> Unit>()

/** What a "send" from this popup does. */
var EmojiPopup.callSend: (() -> Unit)?
    get() = sendCallbacks[this]
    set(value) {
        if (value == null) sendCallbacks.remove(this) else sendCallbacks[this] = value
    }

private val sendAllowed = WeakHashMap<EmojiPopup, Boolean>()

/** Whether a "send" from this popup may run now (the callers set it as the input gains or loses text). */
var EmojiPopup.canSend: Boolean
    get() = sendAllowed[this] == true
    set(value) {
        sendAllowed[this] = value
    }
