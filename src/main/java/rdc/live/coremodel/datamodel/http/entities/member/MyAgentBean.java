package rdc.live.coremodel.datamodel.http.entities.member;

/** The member's agent data. */
public class MyAgentBean {
}
