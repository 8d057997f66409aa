/*
 * Holds the number and the card type of the international card being paid; the sub-view controller
 * shows the number masked and sends it with the type's bank code.
 */
package com.velralio.payment.collectinfo.citool;

/**
 * 国际卡：当前支付的卡
 */
public class CurrentPayCard {
    private String cardNumber;
    private CreditCard creditCard;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }
}
