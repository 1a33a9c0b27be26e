package com.alnonia.module_member.listener;

import android.view.View;

/** Click handler of the member pages' data-bound views (the binding's "click" variable). */
public interface MemberClickEventHandlers {
    default void onClick(View view) {
    }
}
