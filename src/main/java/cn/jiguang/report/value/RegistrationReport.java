/*
 * Value report carrying the registration id passed to its constructor as its single value.
 */
package cn.jiguang.report.value;

import android.content.Context;

import obfuse.NPStringFog;

public class RegistrationReport extends ValueReport {

    public RegistrationReport(Context context, String registrationId) {
        super(context, NPStringFog.decode(""));
        setValue(registrationId);
    }
}
