/*
 * Holds the balance string returned after a bet, with a labelled toString for logging.
 */
package rdc.live.lottery.entity;

import java.io.Serializable;

import obfuse.NPStringFog;

public class BetSuccessBean implements Serializable {
    public String balance;

    public BetSuccessBean() {
    }

    public String toString() {
        return NPStringFog.decode("") + this.balance + "";
    }
}
