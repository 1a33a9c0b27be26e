package rdc.live.coremodel.datamodel.http.entities.base;

/** Number of requests still loading: a screen shows its loading view while it is above 0. */
public class LoadingStateData {

    public int loadingCount;

    public int getLoadingCount() {
        return loadingCount;
    }

    public void setLoadingCount(int loadingCount) {
        this.loadingCount = loadingCount;
    }
}
