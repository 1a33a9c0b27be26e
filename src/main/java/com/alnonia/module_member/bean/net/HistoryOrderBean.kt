package com.alnonia.module_member.bean.net

/** An order handed to the customer-service chat for a question: its kind ([orderTag]) and the order record itself. */
data class HistoryOrderBean(var orderTag: String = "") {
    var order: Any? = null
}
