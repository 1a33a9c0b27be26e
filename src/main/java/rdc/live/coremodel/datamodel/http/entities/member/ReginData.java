package rdc.live.coremodel.datamodel.http.entities.member;

/** A phone region (country code) that can be chosen at login. */
public class ReginData implements Comparable<ReginData> {

    public String city;
    public String pinyin;
    public String code;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /** Regions sort by the pinyin of their name. */
    @Override
    public int compareTo(ReginData other) {
        String a = pinyin == null ? "" : pinyin;
        String b = other == null || other.pinyin == null ? "" : other.pinyin;
        return a.compareTo(b);
    }
}
