package rdc.live.common.bean

/** A team the user searched for on the sports screen, kept in the search history; [isDelete] marks it for removal. */
data class SportSearchHistoryBean(
    var isDelete: Boolean = false,
    var teamName: String = ""
)
