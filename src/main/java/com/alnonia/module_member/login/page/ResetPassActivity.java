package com.alnonia.module_member.login.page;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/** The screen that resets a forgotten login password; one of the login screens closed on entering the main screen. */
public class ResetPassActivity extends BaseLoginActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, com.alnonia.module_member.R.layout.activity_member_resetpass);
    }
}
