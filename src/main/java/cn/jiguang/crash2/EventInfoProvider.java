package cn.jiguang.crash2;

import cn.jiguang.identity.EventInfo;

import java.util.Date;

/** Gives the event info of the running session (its start time is taken in prepare()). */
public class EventInfoProvider {
    private Date startTime;

    public void prepare() {
        if (startTime == null) startTime = new Date();
    }

    public EventInfo getEventInfo() {
        prepare();
        EventInfo info = new EventInfo();
        info.setStartTime(startTime);
        info.setLogger("jcore");
        return info;
    }
}
