package rdc.live.coremodel.datamodel.http.entities.member.game;

import java.util.List;

/** A page of a lottery's drawn issues. */
public class HistoryBean {
    public List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
