/*
 * Sorts PlayTagDto items in ascending order of matchId, using matchId's own natural ordering.
 */
package com.alnonia.module_member.main2.fragment

import com.alnonia.module_member.bean.net.PlayTagDto

object PlayTagDtoComparator : Comparator<PlayTagDto> {
    override fun compare(dto1: PlayTagDto, dto2: PlayTagDto): Int {
        return dto1.matchId.compareTo(dto2.matchId)
    }
}
