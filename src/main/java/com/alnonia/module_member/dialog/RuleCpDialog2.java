package com.alnonia.module_member.dialog;

/** The rules dialog of the animal lottery screens. */
public class RuleCpDialog2 extends RuleCpDialog {
    public static RuleCpDialog2 newInstance() {
        return new RuleCpDialog2();
    }
}
