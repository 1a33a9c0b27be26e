package rdc.live.lottery.utils;

/** One choosable item of a lottery bet list (a number or an option), with its play type and tag. */
public class BuyListEntity {

    private String name;
    private int type;
    private String tag;
    private boolean checked;

    public BuyListEntity(String name) {
        this(name, 1, "");
    }

    public BuyListEntity(String name, int type, String tag) {
        this.name = name;
        this.type = type;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
