package cn.jiguang.dns;

import java.util.HashMap;
import java.util.Map;

/** Names of numeric codes (e.g. DNS result codes); unknown codes print as their number when allowed. */
public class NameTable {
    private final String description;
    private final int wordCase;
    private final Map<Integer, String> names = new HashMap<Integer, String>();
    private int maxValue = Integer.MAX_VALUE;
    private boolean numericAllowed;

    public NameTable(String description, int wordCase) {
        this.description = description;
        this.wordCase = wordCase;
    }

    public void setMaxValue(int max) { this.maxValue = max; }

    public void setNumericAllowed(boolean allowed) { this.numericAllowed = allowed; }

    public void add(int value, String name) {
        if (value < 0 || value > maxValue) throw new IllegalArgumentException(description + " " + value + " is out of range");
        names.put(value, name);
    }

    public String getText(int value) {
        String name = names.get(value);
        if (name != null && name.length() > 0) return name;
        return numericAllowed ? Integer.toString(value) : description + value;
    }
}
