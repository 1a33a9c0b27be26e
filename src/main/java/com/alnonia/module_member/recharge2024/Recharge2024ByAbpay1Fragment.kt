package com.alnonia.module_member.recharge2024

import androidx.fragment.app.Fragment

/**
 * Abpay recharge, first step (amount and channel), hosted by FragmentParentActivity.
 * The order page ([Recharge2024ByAbpay2Fragment]) finds it by its class name to close it once the order is done.
 */
class Recharge2024ByAbpay1Fragment : Fragment()
