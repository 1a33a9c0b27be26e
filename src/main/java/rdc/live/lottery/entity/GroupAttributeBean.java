/*
 * Describes one attribute entry of a play group as public fields: name, tags, ids, odds, limits
 * and sort key. It also has a labelled toString. Odds, min, max and sort are Strings, so comparing
 * or ranking them needs parsing first.
 */
package rdc.live.lottery.entity;

import java.io.Serializable;

import obfuse.NPStringFog;

public class GroupAttributeBean implements Serializable {
    public String attrName;
    public String attrTag;
    public String attributeId;
    public String code;
    /**
     * isSet is the only non-String field and starts false.
     */
    public boolean isSet;
    public String max;
    public String min;
    public String odds;
    public String sort;

    public GroupAttributeBean() {
    }

    /**
     * Writes all nine fields after fixed labels, from odds first to isSet last. A missing String
     * prints as null.
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.odds);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.min);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.max);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.sort);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.attrName);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.attrTag);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.code);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.attributeId);
        stringBuilder.append(NPStringFog.decode(""));
        stringBuilder.append(this.isSet);
        stringBuilder.append("");
        return stringBuilder.toString();
    }
}
