package rdc.live.lottery.entity

/** A member's profile on the shared-posts board. */
class ShaidanUserBean
