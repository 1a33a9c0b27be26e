package rdc.live.coremodel.datamodel.http.entities.member.game;

/** The latest drawn numbers of a lottery. */
public class LotteryOpeningBean {
}
