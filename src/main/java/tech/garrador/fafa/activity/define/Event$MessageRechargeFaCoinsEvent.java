package tech.garrador.fafa.activity.define;

/**
 * The amount arrives as an unparsed String; null is accepted.
 */
public class Event$MessageRechargeFaCoinsEvent {
    public Event$MessageRechargeFaCoinsEvent(String rechargeFaCoins) {
        this.rechargeFaCoins = rechargeFaCoins;
    }
    public String rechargeFaCoins;
}
