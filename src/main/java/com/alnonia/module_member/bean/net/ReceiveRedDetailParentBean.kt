package com.alnonia.module_member.bean.net

/** Receivers of a red envelope. */
class ReceiveRedDetailParentBean
