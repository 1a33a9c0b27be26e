package com.alnonia.module_member.socket

/** The digital-currency price feed: each message (prices by symbol, as JSON) goes to [onMessage]. */
class CurrencyWebSocket(onMessage: (String) -> Unit) : TextWebSocket(onMessage)
