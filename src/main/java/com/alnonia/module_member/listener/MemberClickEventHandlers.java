package com.alnonia.module_member.listener;

import android.view.View;

/** The click handler a member screen hands to its layout's binding (variable "click"). */
public interface MemberClickEventHandlers {
    void onClick(View view);
}
