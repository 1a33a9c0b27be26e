package rdc.live.lottery.entity

/** An expert of the follow-bet lists: the same row as [MyGuanzhuBean] (an expert the member follows), with its paging key. */
typealias ExpertItem = MyGuanzhuBean
