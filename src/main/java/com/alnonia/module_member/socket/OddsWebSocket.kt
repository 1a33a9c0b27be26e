package com.alnonia.module_member.socket

/** The football-lottery odds feed: each message (changed odds, as JSON) goes to [onMessage]. */
class OddsWebSocket(onMessage: (String) -> Unit) : TextWebSocket(onMessage)
