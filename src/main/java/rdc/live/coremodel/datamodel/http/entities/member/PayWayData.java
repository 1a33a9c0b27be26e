package rdc.live.coremodel.datamodel.http.entities.member;

import java.util.List;

/** The deposit ways offered to the user. */
public class PayWayData {

    public List<Way> list;

    public List<Way> getList() { return list; }
    public void setList(List<Way> list) { this.list = list; }

    public static class Way {
        public String id;
        public String name;
        public String icon;
        public String minAmount;
        public String maxAmount;
    }
}
