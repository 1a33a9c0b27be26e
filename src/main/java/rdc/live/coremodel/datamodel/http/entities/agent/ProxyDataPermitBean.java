package rdc.live.coremodel.datamodel.http.entities.agent;

/** Which team data the agent may see. */
public class ProxyDataPermitBean {
}
