package com.alnonia.module_member.personal.dto;

import java.io.Serializable;
import java.util.HashMap;

/** The withdrawal request's parameters, handed to the pay-password screen in its arguments. */
public class PaySerializableMap implements Serializable {
    private HashMap<String, Object> map;

    public HashMap<String, Object> getMap() {
        return map;
    }

    public void setMap(HashMap<String, Object> map) {
        this.map = map;
    }
}
