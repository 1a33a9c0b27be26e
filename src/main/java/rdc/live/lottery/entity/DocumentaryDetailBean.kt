package rdc.live.lottery.entity

/** A follow-bet plan's detail. */
class DocumentaryDetailBean
