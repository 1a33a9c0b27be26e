package rdc.live.coremodel.datamodel.http.entities.base;

import java.util.List;

/** A server answer carrying a list, with its total for paging. */
public class BaseListData<T> {

    public String code;
    public String msg;
    public List<T> items;
    public List<T> data;
    public int total;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
