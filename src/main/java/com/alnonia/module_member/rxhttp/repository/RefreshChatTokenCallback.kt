package com.alnonia.module_member.rxhttp.repository

// Start hook of the chat token request; nothing is done before it starts
internal val refreshChatTokenOnStart: suspend () -> Unit = {
}
