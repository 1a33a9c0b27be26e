package cn.jiguang.state;

/** Whether the reports go out in the server's time window (set from the remote config). */
public class ReportState {
    public static volatile boolean inTimeWindow;
}
