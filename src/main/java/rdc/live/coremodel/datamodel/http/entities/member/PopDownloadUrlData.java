package rdc.live.coremodel.datamodel.http.entities.member;

/** The app download link shown in the home popup. */
public class PopDownloadUrlData {
}
