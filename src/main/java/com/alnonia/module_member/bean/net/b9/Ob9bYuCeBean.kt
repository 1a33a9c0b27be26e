package com.alnonia.module_member.bean.net.b9

/** Prediction of a match. */
class Ob9bYuCeBean
