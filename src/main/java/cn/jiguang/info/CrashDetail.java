package cn.jiguang.info;

import cn.jiguang.identity.ErrorKind;

/** The way an uncaught crash was caught: flag = handled or not, label = the catcher's name. */
public class CrashDetail extends ErrorKind {
    public void setFlag(Boolean handled) { setHandled(handled); }
    public void setLabel(String label) { setType(label); }
}
