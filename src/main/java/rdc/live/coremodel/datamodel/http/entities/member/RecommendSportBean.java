package rdc.live.coremodel.datamodel.http.entities.member;

/** A recommended sports match. */
public class RecommendSportBean {
}
