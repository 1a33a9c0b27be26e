package rdc.live.lottery.websocket;

/** Gets each message the lottery socket received, already parsed. */
public interface OnWSMessageObserver {
    void onMessage(Object message);
}
