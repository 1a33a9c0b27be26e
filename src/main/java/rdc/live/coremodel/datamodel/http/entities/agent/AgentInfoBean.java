package rdc.live.coremodel.datamodel.http.entities.agent;

/** The agent a member belongs to. */
public class AgentInfoBean {

    public String agentName;
    public String agentId;

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }
}
