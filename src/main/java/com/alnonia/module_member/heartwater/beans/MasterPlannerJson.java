package com.alnonia.module_member.heartwater.beans;

/** Settings of the follow-bet plans (e.g. the bonus share limit) and the lottery series they are grouped in. */
public class MasterPlannerJson {
    public String bonusLimit;
    public java.util.List<Navigation> navigation;

    public String getBonusLimit() {
        return bonusLimit;
    }
}
