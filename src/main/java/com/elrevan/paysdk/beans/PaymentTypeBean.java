/*
 * Describes one payment method offered under an app access id, together with the cards usable with
 * it; all values are fixed at construction and exposed only through getters.
 */
package com.elrevan.paysdk.beans;

import java.util.List;

public class PaymentTypeBean {
    private String id;
    private String appAccessId;
    private String paymentType;
    /**
     * Stays null when the constructor receives null, so check before iterating getCards.
     */
    private List<Card> cards = null;

    public PaymentTypeBean(String id, String appAccessId, String paymentType, List<Card> cards) {
        this.id = id;
        this.appAccessId = appAccessId;
        this.paymentType = paymentType;
        this.cards = cards;
    }

    public String getId() {
        return id;
    }

    public String getAppAccessId() {
        return appAccessId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public List<Card> getCards() {
        return cards;
    }

    /**
     * Plain card record whose public fields are read and written directly, with no validation.
     */
    public static class Card {
        public String card_id;
        public String batch_id;
        public String code;
        public String title;
        public String description;
        public String prerogative;
        public String credit;
        public String batch_limit;
        public int cardstatus;
        public int balance;
        public long time;
        public String custom_url;
        public long begin_timestamp;
        public long end_timestamp;
    }

}
