package rdc.live.coremodel.datamodel.http.entities.member;

/** Versions of the full game data, to know when to reload it. */
public class FullDataVersionBean {
    public String version;

    public String getVersion() {
        return version;
    }
}
