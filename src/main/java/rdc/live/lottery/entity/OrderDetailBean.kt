package rdc.live.lottery.entity

/** A pushed plan's detail. */
class OrderDetailBean
