package rdc.live.coremodel.datamodel.http.entities.live;

/** The user's mute in live rooms; {@link Data} is null when the user is not muted. */
public class SilenceData {

    public Data data;

    public static class Data {
        /** 1: muted in one room, otherwise in every room. */
        public int roomForbidType;
        /** When the mute ends. */
        public String aclEndTime;
    }
}
