package rdc.live.coremodel.bean.sport;

/** A league header above its outright plays: league name, collected, game id, end time, league icon and its collapse kind. */
public class OutrightsTitleBean {
    public String league;
    public boolean collect;
    public String gameId;
    public String hmed;
    public String lurl;
    public rdc.live.coremodel.datamodel.http.entities.hotob.util.ObPlayCollapseType collapseType;
    public boolean firstPosition;

    public OutrightsTitleBean() {
    }

    public OutrightsTitleBean(String league, boolean collect, String gameId, String hmed, String lurl, rdc.live.coremodel.datamodel.http.entities.hotob.util.ObPlayCollapseType collapseType) {
        this.league = league;
        this.collect = collect;
        this.gameId = gameId;
        this.hmed = hmed;
        this.lurl = lurl;
        this.collapseType = collapseType;
    }

    public String getLeague() {
        return league;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getHmed() {
        return hmed;
    }

    public void setHmed(String hmed) {
        this.hmed = hmed;
    }

    public String getLurl() {
        return lurl;
    }

    public void setLurl(String lurl) {
        this.lurl = lurl;
    }

    public rdc.live.coremodel.datamodel.http.entities.hotob.util.ObPlayCollapseType getCollapseType() {
        return collapseType;
    }

    public void setCollapseType(rdc.live.coremodel.datamodel.http.entities.hotob.util.ObPlayCollapseType collapseType) {
        this.collapseType = collapseType;
    }

    public boolean isFirstPosition() {
        return firstPosition;
    }

    public void setFirstPosition(boolean firstPosition) {
        this.firstPosition = firstPosition;
    }
}
