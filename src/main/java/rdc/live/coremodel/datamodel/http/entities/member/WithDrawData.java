package rdc.live.coremodel.datamodel.http.entities.member;

/** The member's withdrawal settings. */
public class WithDrawData {
}
