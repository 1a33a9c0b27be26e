package rdc.live.coremodel.datamodel.http.entities.live;

/** A tab of the live room's games panel: its title and the panel pages it covers. */
public class GamesTitleData {

    private String title;
    /** Index of the first page of this tab, -1 before it has one. */
    private int startPaneIndex = -1;
    private int paneCount;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getStartPaneIndex() { return startPaneIndex; }
    public void setStartPaneIndex(int startPaneIndex) { this.startPaneIndex = startPaneIndex; }
    public int getPaneCount() { return paneCount; }
    public void setPaneCount(int paneCount) { this.paneCount = paneCount; }

    public void addPaneCount() {
        paneCount++;
    }
}
