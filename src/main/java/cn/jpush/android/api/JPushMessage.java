package cn.jpush.android.api;

import java.util.HashMap;
import java.util.Set;

/** The result of a tag, alias or property request, given to the app's JPushMessageReceiver. */
public class JPushMessage {
    private String alias;
    private Set<String> tags;
    private HashMap<String, Object> pros;
    private int sequence;
    private int errorCode;
    private String checkTag;
    private boolean tagCheckStateResult;
    private boolean isTagCheckOperator;

    public String getAlias() { return alias; }
    public void setAlias(String alias) { this.alias = alias; }
    public Set<String> getTags() { return tags; }
    public void setTags(Set<String> tags) { this.tags = tags; }
    public HashMap<String, Object> getPros() { return pros; }
    public void setPros(HashMap<String, Object> pros) { this.pros = pros; }
    public int getSequence() { return sequence; }
    public void setSequence(int sequence) { this.sequence = sequence; }
    public void setSequence(long sequence) { this.sequence = (int) sequence; }
    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public String getCheckTag() { return checkTag; }
    public void setCheckTag(String checkTag) { this.checkTag = checkTag; }
    public boolean getTagCheckStateResult() { return tagCheckStateResult; }
    public void setTagCheckStateResult(boolean result) { this.tagCheckStateResult = result; }
    public boolean isTagCheckOperator() { return isTagCheckOperator; }
    public void setTagCheckOperator(boolean operator) { this.isTagCheckOperator = operator; }

    @Override
    public String toString() {
        return "JPushMessage{alias=" + alias + ", tags=" + tags + ", sequence=" + sequence + ", errorCode=" + errorCode + "}";
    }
}
