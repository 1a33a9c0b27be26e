package cn.jiguang.api;

/** Told when a report upload ends: 0 = sent. */
public interface ReportCallBack {
    void onFinish(int code);
}
