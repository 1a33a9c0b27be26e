package com.alnonia.module_member.dialog;

/** The game rules dialog of the animal lottery screens. */
public class RuleCpDialog3 extends RuleCpDialog {
    public static RuleCpDialog3 newInstance() {
        return new RuleCpDialog3();
    }
}
