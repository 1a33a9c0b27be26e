/*
 * Serializable pair of a predictionZodiac string and an int status, with toString printing both.
 */
package com.alnonia.module_member.heartwater.beans;

import java.io.Serializable;

import obfuse.NPStringFog;

public class CommentStatueBean implements Serializable {

    public String predictionZodiac;
    public int status;

    @Override
    public String toString() {
        return NPStringFog.decode("")
                + predictionZodiac + "" + NPStringFog.decode("") + status + "";
    }
}
