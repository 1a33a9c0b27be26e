package com.alnonia.module_member.main3.viewmodel

/** Game categories of the game hall's menu; [type] is the key sent on the event bus to pick a category. */
enum class GameType(val type: String) {
    ALL("all"),
    HOT("hot"),
    SPORT("sport"),
    FOOTBALL("football"),
    LOTTERY("lottery"),
    CASINO("casino"),
    SLOTS("slots"),
    POKER("poker"),
    FISHING("fishing"),
    RACE("race"),
    BLOCKCHAIN("blockchain"),
    BTC("btc"),
    HASH("hash"),
    AIRPLANE("airplane"),
}
