// Stand-in for OpenInstall's com.fm.openinstall.model.AppData: the install's channel and parameters.
package com.fm.openinstall.model;

public class AppData {
    public String channel = "";
    public String data = "";

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }
}
