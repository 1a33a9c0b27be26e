/*
 * Carries one activity's title, content, time window, status, jump target and remark settings as
 * public fields, with a labelled toString for logging. No method here validates or links the
 * fields; each is read and written directly.
 */
package rdc.live.lottery.entity;

import android.text.SpannableString;

import java.io.Serializable;

import obfuse.NPStringFog;

public class ActivityBean implements Serializable {

    public String id;
    public String url;
    public int popup;
    public String activityTitle;
    public String activityContent;
    /**
     * Begin and end are long values rather than Strings. They can be compared numerically, as in
     * activityBeginDate < activityEndDate, without parsing.
     */
    public long activityBeginDate;
    public long activityEndDate;
    public int activityStatus;
    public String tenantCode;

    public int redirecType;
    public String remark;
    public int remarkType;
    public int iconRes;
    public String roomId;

    /**
     * No method here uses des, iconRes, popup, roomId or activityType. toString also leaves these
     * five out, so a logged activity never shows them.
     */
    public SpannableString des;
    public int jumpType;
    public String jumpUrl;

    public int allowedCompensation;
    public int activityType;
    /**
     * Writes 14 of the 19 fields, each after a fixed label, starting with id and
     * allowedCompensation. An unset int shows as 0 and an unset String as null.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.id);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.allowedCompensation);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.url);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.activityTitle);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.activityContent);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.activityBeginDate);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.activityEndDate);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.activityStatus);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.tenantCode);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.jumpType);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.jumpUrl);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.remark);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.redirecType);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.remarkType);
        stringBuilder.append("");
        return stringBuilder.toString();
    }

}
