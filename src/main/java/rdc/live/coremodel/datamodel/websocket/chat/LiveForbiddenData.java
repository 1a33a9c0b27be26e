package rdc.live.coremodel.datamodel.websocket.chat;

/** A mute of a member in a room (roomCode) or everywhere, from expiryStart to expiryEnd (millis). */
public class LiveForbiddenData {

    public long expiryEnd;
    public long expiryStart;
    public String expiryDatee;
    public String expiryDates;
    public int roomForbidType;
    public int forbidType;
    public String memberId;
    public String roomCode;

    public long getExpiryEnd() {
        return expiryEnd;
    }

    public void setExpiryEnd(long expiryEnd) {
        this.expiryEnd = expiryEnd;
    }

    public long getExpiryStart() {
        return expiryStart;
    }

    public void setExpiryStart(long expiryStart) {
        this.expiryStart = expiryStart;
    }

    public String getExpiryDatee() {
        return expiryDatee;
    }

    public void setExpiryDatee(String expiryDatee) {
        this.expiryDatee = expiryDatee;
    }

    public String getExpiryDates() {
        return expiryDates;
    }

    public void setExpiryDates(String expiryDates) {
        this.expiryDates = expiryDates;
    }

    public int getRoomForbidType() {
        return roomForbidType;
    }

    public void setRoomForbidType(int roomForbidType) {
        this.roomForbidType = roomForbidType;
    }

    public int getForbidType() {
        return forbidType;
    }

    public void setForbidType(int forbidType) {
        this.forbidType = forbidType;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }
}
