package com.alnonia.module_member.bean.net;

/** A parlay type (e.g. 2 in 1) offered for the picked matches. */
public class PassInfoDto {
    private String passId;
    private String passName;
    private String betFlag;
    private String betRate;
    private boolean checked;

    public String getPassId() { return passId; }
    public void setPassId(String passId) { this.passId = passId; }
    public String getPassName() { return passName; }
    public void setPassName(String passName) { this.passName = passName; }
    public String getBetFlag() { return betFlag; }
    public void setBetFlag(String betFlag) { this.betFlag = betFlag; }
    public String getBetRate() { return betRate; }
    public void setBetRate(String betRate) { this.betRate = betRate; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
