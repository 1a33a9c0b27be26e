/*
 * Serializable value holder for a named rank with minAdmire and maxAdmire bounds plus id, tenant
 * and timestamp fields; its only behaviour is toString, which lists every field, maxAdmire before
 * minAdmire, behind decoded labels.
 */
package com.alnonia.module_member.heartwater.beans;

import java.io.Serializable;

import obfuse.NPStringFog;

public class AdmireLevelBean implements Serializable {

    public String id;
    public String tenantCode;
    public long createTime;
    public long updateTime;
    public int minAdmire;
    public int maxAdmire;
    public String rankName;

    @Override
    public String toString() {
        return NPStringFog.decode("") + id + ""
                + NPStringFog.decode("") + maxAdmire
                + NPStringFog.decode("") + minAdmire
                + NPStringFog.decode("") + createTime
                + NPStringFog.decode("") + rankName + ""
                + NPStringFog.decode("") + tenantCode + ""
                + NPStringFog.decode("") + updateTime + "";
    }
}
