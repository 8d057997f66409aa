/*
 * Request options for a card check, held as private fields behind plain getters and setters that
 * do no validation. The two digit groups and the card type id are Strings, so leading zeros are
 * kept as typed. The history id is a long and the order id an int.
 */
package com.velralio.payment.entity;

import com.velralio.framework.netmid.request.RequestOption;

public class ValidCreditCardReq extends RequestOption {

  private String businessType;
  private String cardType;
  private long creditCardHistoryId;
  private String creditCardTypeId;
  /**
   * Nothing here checks that the stored strings have twelve or four characters.
   */
  private String firstTwelveNum;
  private String lastFourNum;
  private String memberCardNo;
  private int orderId;
  
  public String getBusinessType() {
    return businessType;
  }
  public void setBusinessType(String businessType) {
    this.businessType = businessType;
  }
  public String getCardType() {
    return cardType;
  }
  public void setCardType(String cardType) {
    this.cardType = cardType;
  }
  public long getCreditCardHistoryId() {
    return creditCardHistoryId;
  }
  public void setCreditCardHistoryId(long creditCardHistoryId) {
    this.creditCardHistoryId = creditCardHistoryId;
  }
  public String getCreditCardTypeId() {
    return creditCardTypeId;
  }
  public void setCreditCardTypeId(String creditCardTypeId) {
    this.creditCardTypeId = creditCardTypeId;
  }
  public String getFirstTwelveNum() {
    return firstTwelveNum;
  }
  public void setFirstTwelveNum(String firstTwelveNum) {
    this.firstTwelveNum = firstTwelveNum;
  }
  public String getLastFourNum() {
    return lastFourNum;
  }
  public void setLastFourNum(String lastFourNum) {
    this.lastFourNum = lastFourNum;
  }
  public String getMemberCardNo() {
    return memberCardNo;
  }
  public void setMemberCardNo(String memberCardNo) {
    this.memberCardNo = memberCardNo;
  }
  public int getOrderId() {
    return orderId;
  }
  /**
   * Accepts any int, including 0 and negative values.
   */
  public void setOrderId(int orderId) {
    this.orderId = orderId;
  }
}
