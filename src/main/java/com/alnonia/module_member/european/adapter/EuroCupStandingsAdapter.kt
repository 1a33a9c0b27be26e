package com.alnonia.module_member.european.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.alnonia.module_member.R
import com.alnonia.module_member.bean.net.european.EuroCupMatchBean
import com.alnonia.module_member.databinding.ItemEuroStandingsGroupBinding
import com.alnonia.module_member.databinding.ItemEuroStandingsTeamBinding

/**
 * The standings: a row per group (name and its teams in order). A click on a team reaches the item-child
 * listener with the team's view tagged with the group's row and the team's place in the group as position.
 */
class EuroCupStandingsAdapter : BaseQuickAdapter<EuroCupMatchBean, BaseViewHolder>(R.layout.item_euro_standings_group) {

    override fun convert(holder: BaseViewHolder, item: EuroCupMatchBean) {
        val binding = ItemEuroStandingsGroupBinding.bind(holder.itemView)
        binding.tvGroupName.text = item.groupName
        val groupIndex = holder.bindingAdapterPosition - headerLayoutCount
        binding.recycler.layoutManager = LinearLayoutManager(holder.itemView.context)
        binding.recycler.adapter = TeamAdapter(item.groupMember ?: emptyList(), groupIndex)
    }

    private inner class TeamAdapter(
        private val teams: List<EuroCupMatchBean>,
        private val groupIndex: Int
    ) : RecyclerView.Adapter<TeamHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            TeamHolder(ItemEuroStandingsTeamBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = teams.size

        override fun onBindViewHolder(holder: TeamHolder, position: Int) {
            holder.binding.tvRank.text = (position + 1).toString()
            holder.binding.tvTeamName.text = teams[position].teamNameZh
            holder.binding.root.tag = groupIndex
            holder.binding.root.setOnClickListener { v ->
                getOnItemChildClickListener()?.onItemChildClick(this@EuroCupStandingsAdapter, v, position)
            }
        }
    }

    private class TeamHolder(val binding: ItemEuroStandingsTeamBinding) : RecyclerView.ViewHolder(binding.root)
}
