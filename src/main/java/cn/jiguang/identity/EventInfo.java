package cn.jiguang.identity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** The event part of a crash report: id, time, level, message, and flags of the session it happened in. */
public class EventInfo {
    public enum Level { DEBUG, INFO, WARNING, ERROR, FATAL }

    public enum Field { CRASH, ANR, START }

    private final UniqueId eventId = new UniqueId();
    private final Date timestamp = new Date();
    private Level level = Level.ERROR;
    private String message;
    private String logger;
    private String tag;
    private int count = 1;
    private Date startTime;
    private final Map<Field, String> flags = new HashMap<Field, String>();

    public UniqueId getEventId() { return eventId; }
    public Date getTimestamp() { return timestamp; }
    public Level getLevel() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getLogger() { return logger; }
    public void setLogger(String logger) { this.logger = logger; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public Date getStartTime() { return startTime; }
    public void setStartTime(Date startTime) { this.startTime = startTime; }

    /** Records a flag of the event (e.g. CRASH with its text); on = false removes it. */
    public void set(Field field, String value, boolean on) {
        if (on) flags.put(field, value);
        else flags.remove(field);
    }

    public Map<Field, String> getFlags() { return flags; }
}
