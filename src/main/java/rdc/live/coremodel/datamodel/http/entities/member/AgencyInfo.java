package rdc.live.coremodel.datamodel.http.entities.member;

/** The member's agency summary for a day. */
public class AgencyInfo {
}
