package cn.jiguang.identity;

/** How an error was caught: its kind (type), a description and whether the SDK handled it. */
public class ErrorKind {
    private String type;
    private String description;
    private Boolean handled;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public Boolean getHandled() { return handled; }
    public void setHandled(Boolean handled) { this.handled = handled; }
}
