package rdc.live.coremodel.datamodel.http.entities.member;

/** The agent programme description. */
public class MyAgentDescBean {
    public String remark;
}
