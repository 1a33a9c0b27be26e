package rdc.live.coremodel.datamodel.http.entities.hotob;

import java.util.ArrayList;
import java.util.List;

/** A sports menu entry (in play, today, early...) with its match counts per sport. */
public class OBMenuBean {

    public String menuId;
    public String menuName;
    public int menuType;
    public List<Integer> enableCount = new ArrayList<>();
    public boolean sel;

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
