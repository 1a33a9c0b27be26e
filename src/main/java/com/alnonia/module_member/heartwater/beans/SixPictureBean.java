/*
 * Serializable holder of a picture's id, name, tag, url and issue plus an isCollapse flag;
 * toString prints only name, pictureTag, issue and url.
 */
package com.alnonia.module_member.heartwater.beans;

import java.io.Serializable;

import obfuse.NPStringFog;

public class SixPictureBean implements Serializable {

    public String id;
    public String name;
    public String pictureTag;
    public String url;
    public String issue;
    public boolean isCollapse;

    @Override
    public String toString() {
        return NPStringFog.decode("") + name + ""
                + NPStringFog.decode("") + pictureTag + ""
                + NPStringFog.decode("") + issue + "" + NPStringFog.decode("") + url
                + "";
    }
}
