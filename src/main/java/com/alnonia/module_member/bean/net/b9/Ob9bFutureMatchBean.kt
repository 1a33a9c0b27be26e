package com.alnonia.module_member.bean.net.b9

/** A future match of a team. */
class Ob9bFutureMatchBean
