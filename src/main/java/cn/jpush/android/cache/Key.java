package cn.jpush.android.cache;

/** A typed preference key of the push half, with its default; {@link #set} carries a value to store. */
public class Key<T> {
    final String name;
    final T defaultValue;
    T value;

    public Key(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public Key<T> set(T value) {
        this.value = value;
        return this;
    }

    public static Key<Integer> BadgeCurNum() { return new Key<Integer>("badge_cur_num", 0); }
    public static Key<Long> LastReportApiStatisticTime() { return new Key<Long>("last_report_api_stat_time", 0L); }
    public static Key<String> NotiCancel() { return new Key<String>("noti_cancel", ""); }
    public static Key<String> NotiSchedule() { return new Key<String>("noti_schedule", ""); }
    public static Key<String> NotiShow() { return new Key<String>("noti_show", ""); }
    public static Key<Long> PushStatusSyncTime() { return new Key<Long>("push_status_sync_time", 0L); }
    public static Key<Integer> PushVerCode() { return new Key<Integer>("push_ver_code", 0); }
    public static Key<String> ThirdPush_RegID(int romType) { return new Key<String>("third_push_regid_" + romType, null); }
    public static Key<Boolean> ThirdPush_RegUpload(int romType) { return new Key<Boolean>("third_push_reg_upload_" + romType, false); }
    public static Key<Boolean> UPSRegister() { return new Key<Boolean>("ups_register", false); }
}
