package rdc.live.coremodel.datamodel.http.entities.base;

import java.util.List;

/** A server answer: result code and message, with one object (data) or a list (items). */
public class BaseData<T> {

    public String code;
    public String msg;
    public String message;
    public boolean success;
    public T data;
    public List<T> items;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    /** Whether the server reports success (the success flag, or result code 0 or 200). */
    public boolean isOk() {
        return success || "0".equals(code) || "200".equals(code);
    }
}
