package rdc.live.coremodel.datamodel.http.entities.member;

/** Whether a newer app version exists and must be installed. */
public class CheckVersionData {

    /** The server's forced-update mark; callers compare it with their own marker. */
    public String force;
    public String version;
    public String url;

    public String getForce() {
        return force;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /** The address the new version is downloaded from. */
    public String appDownUrl() {
        return url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
