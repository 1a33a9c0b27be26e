package com.alnonia.module_member.rxhttp.repository;

import java.util.HashMap;

/** Base of the repositories: each request starts from a fresh parameter map. */
public abstract class BaseRepository {
    public HashMap<String, Object> getBaseParams() {
        return new HashMap<>();
    }

    /** Parameters of the sports (OB) feed's requests; each request starts from a fresh map. */
    public HashMap<String, Object> getOBBaseParams() {
        return new HashMap<>();
    }
}
