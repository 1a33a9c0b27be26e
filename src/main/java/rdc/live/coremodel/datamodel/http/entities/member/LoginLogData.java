package rdc.live.coremodel.datamodel.http.entities.member;

/** One entry of the user's login history. */
public class LoginLogData {

    public String loginTime;
    public String loginIp;
    public String loginAddress;
    public String device;

    public String getLoginTime() { return loginTime; }
    public void setLoginTime(String loginTime) { this.loginTime = loginTime; }
    public String getLoginIp() { return loginIp; }
    public void setLoginIp(String loginIp) { this.loginIp = loginIp; }
    public String getLoginAddress() { return loginAddress; }
    public void setLoginAddress(String loginAddress) { this.loginAddress = loginAddress; }
    public String getDevice() { return device; }
    public void setDevice(String device) { this.device = device; }
}
