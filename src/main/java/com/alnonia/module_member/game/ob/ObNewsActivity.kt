package com.alnonia.module_member.game.ob

import com.alnonia.module_member.comm.CommBindActivity
import com.alnonia.module_member.databinding.ActivityObNewsBinding

/** The predictions list ([ObSportNewsFragment]) as a page of its own. */
class ObNewsActivity : CommBindActivity<ActivityObNewsBinding>() {
    override fun initView() {
        if (supportFragmentManager.findFragmentById(viewBinding.flContainer.id) == null) {
            supportFragmentManager.beginTransaction().add(viewBinding.flContainer.id, ObSportNewsFragment()).commit()
        }
    }
}
