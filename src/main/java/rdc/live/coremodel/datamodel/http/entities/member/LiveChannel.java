package rdc.live.coremodel.datamodel.http.entities.member;

/** The live channels. */
public class LiveChannel {

    /** One live channel. */
    public static class Data {
    }
}
