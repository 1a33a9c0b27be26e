package rdc.live.coremodel.datamodel.http.entities.member;

/** A rebate rule note of the agency. */
public class AgencyRebateNote {
}
