package rdc.live.lottery.entity

/** A reward the member gave or got. */
class MyDashangBean
