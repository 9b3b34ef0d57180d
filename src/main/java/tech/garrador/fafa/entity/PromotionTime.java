/*
 * Carries a subscription start and end time as two strings, set and read unchanged; nothing here
 * parses them or checks that start comes before end.
 */
package tech.garrador.fafa.entity;

public class PromotionTime {
    private String subscriptionStartTime;
    private String subscriptionEndTime;

    public String getSubscriptionStartTime() { return subscriptionStartTime; }
    public void setSubscriptionStartTime(String subscriptionStartTime) { this.subscriptionStartTime = subscriptionStartTime; }
    public String getSubscriptionEndTime() { return subscriptionEndTime; }
    public void setSubscriptionEndTime(String subscriptionEndTime) { this.subscriptionEndTime = subscriptionEndTime; }
}
