/*
 * Serializable holder of an issue string and an isSelect flag, with toString printing both.
 */
package com.alnonia.module_member.heartwater.beans;

import java.io.Serializable;

import obfuse.NPStringFog;

public class IssueBean implements Serializable {

    public String issue;
    public boolean isSelect;

    @Override
    public String toString() {
        return NPStringFog.decode("") + issue + ""
                + NPStringFog.decode("") + isSelect + "";
    }
}
