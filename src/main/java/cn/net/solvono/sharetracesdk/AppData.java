package cn.net.solvono.sharetracesdk;

/** What the attribution service found for this install: the parameters of the share it came from and its channel. */
public class AppData {
    private String paramsData;
    private String channel;

    public String getParamsData() {
        return paramsData;
    }

    public void setParamsData(String paramsData) {
        this.paramsData = paramsData;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public String toString() {
        return "AppData{paramsData=" + paramsData + ", channel=" + channel + "}";
    }
}
