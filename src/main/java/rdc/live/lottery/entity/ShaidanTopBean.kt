package rdc.live.lottery.entity

/** The pinned head of the shared-posts board. */
class ShaidanTopBean
