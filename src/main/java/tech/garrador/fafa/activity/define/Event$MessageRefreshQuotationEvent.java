package tech.garrador.fafa.activity.define;

/**
 * Carries the refresh value as a String; nothing is parsed here.
 */
public class Event$MessageRefreshQuotationEvent {
    public Event$MessageRefreshQuotationEvent(String refreshQuotation) {
        this.refreshQuotation = refreshQuotation;
    }
    public String refreshQuotation;
}
