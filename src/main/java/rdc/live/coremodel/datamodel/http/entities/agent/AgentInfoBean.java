package rdc.live.coremodel.datamodel.http.entities.agent;

/** The agent a member belongs to. */
public class AgentInfoBean {

    public String agentName;
    public long agentId;

    public AgentInfoBean() {
    }

    public AgentInfoBean(long agentId, String agentName) {
        this.agentId = agentId;
        this.agentName = agentName;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }
}
