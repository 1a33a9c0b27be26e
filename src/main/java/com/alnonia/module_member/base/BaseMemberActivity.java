package com.alnonia.module_member.base;

import rdc.live.common.base.BaseActivity;

/** Base of the member module's Java screens: the member's view model and the loading dialog of {@link BaseActivity}. */
public abstract class BaseMemberActivity extends BaseActivity {
}
