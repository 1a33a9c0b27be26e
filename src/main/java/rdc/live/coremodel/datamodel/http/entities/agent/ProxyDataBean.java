package rdc.live.coremodel.datamodel.http.entities.agent;

/** The agent's team data for a period. */
public class ProxyDataBean {
}
