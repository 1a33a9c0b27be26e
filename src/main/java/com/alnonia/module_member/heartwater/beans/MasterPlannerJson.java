package com.alnonia.module_member.heartwater.beans;

/** Settings of the follow-bet plans (e.g. the bonus share limit). */
public class MasterPlannerJson {
    public String bonusLimit;

    public String getBonusLimit() {
        return bonusLimit;
    }
}
