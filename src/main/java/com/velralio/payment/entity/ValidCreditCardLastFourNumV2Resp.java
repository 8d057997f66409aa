/*
 * Response to a card check that also provides changeLast4V2Resp2V1Resq, which copies the
 * argument's error fields and nested card record into a ValidCreditCardEntity. The method reads
 * only its argument, not this instance, and fills a CreditCardInfo, an ExtCardInfo and a
 * CreditCardType along the way. A null argument yields an empty entity. Any exception during
 * mapping is logged, and whatever was set so far is returned.
 */
package com.velralio.payment.entity;

import android.util.Log;

import com.velralio.payment.riskcontrol.rcitool.ExtCardInfo;

import java.io.Serializable;

public class ValidCreditCardLastFourNumV2Resp implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * API调用是否出错
     */
    public boolean IsError;

    /**
     * 错误消息码
     */
    public String ErrorCode;

    /**
     * 错误的消息内容
     */
    public String ErrorMessage;

    public BankCardHisInfoV2 creditCardInfo;

    /**
     * 将{@link ValidCreditCardLastFourNumV2Resp }转换成 {@link ValidCreditCardEntity}
     */
    public ValidCreditCardEntity changeLast4V2Resp2V1Resq(ValidCreditCardLastFourNumV2Resp not_null) {
        ValidCreditCardEntity rtn = new ValidCreditCardEntity();
        try {
            if (not_null != null) {
                // The error fields are copied first so they survive even if the card mapping below
                // throws.
                rtn.setIsError(not_null.IsError);
                rtn.setErrorCode(not_null.ErrorCode);
                rtn.setErrorMessage(not_null.ErrorMessage);
                BankCardHisInfoV2 orig = not_null.creditCardInfo;
                CreditCardInfo niu = new CreditCardInfo();
                niu.ElongCardNo = orig.cardNo;
                niu.CreditCardNumber = orig.bankCardNo;
                niu.HolderName = orig.bankCardHolder;
                niu.VerifyCode = null;
                niu.CertificateType = orig.certificateType + "";
                niu.CertificateNumber = orig.certificateNo;
                // Splits on "-": "30-4" gives year 30 and month 4. A value with no "-" or with
                // non-digit parts throws, and the catch below takes over.
                String[] dates = orig.bankCardValidDate.split("-");
                niu.ExpireYear = Integer.parseInt(dates[0]);
                niu.ExpireMonth = Integer.parseInt(dates[1]);
                // Any validResult above 0 marks the card overdue; 0 and negative values do not.
                niu.IsOverdue = orig.validResult <= 0 ? false : true;
                niu.CardHistoryType = (int) orig.cardHistoryId;
                niu.BankCardType = Integer.parseInt(orig.bankCardType);
                niu.Mobile = orig.mobile;


                ExtCardInfo extInfo = new ExtCardInfo();
                extInfo.cust_fname = orig.firstName;
                extInfo.cust_lname = orig.lastName;
                extInfo.birthday = orig.birthday;
                extInfo.cust_home_phone = orig.phoneNumber1;
                extInfo.cust_address = orig.address1;
                extInfo.email = orig.email;
                extInfo.billing_city = orig.citizenShip;
                extInfo.billing_country = orig.billingCountry;
                extInfo.billing_province = orig.province;
                extInfo.bank = orig.bank;
                extInfo.country = orig.country;
                extInfo.cust_postal_cd = orig.postalCode;
                extInfo.citizen_ship = orig.citizenShip;
                extInfo.gender = orig.gender;
                extInfo.first_register_date = null;
                niu.extCardInfo = extInfo;

                CreditCardType type = new CreditCardType();
                type.Id = orig.cardCategoryId+"";
                type.Name = null;
                type.Cvv = 0;
                type.IdentityCard = 0;
                niu.CreditCardType = type;
                // Attached last, so the entity carries card info only when every step above has
                // succeeded.
                rtn.setCreditCardInfo(niu);
            }
        } catch (Exception e) {
            // The failure is logged and then swallowed, so callers must inspect the returned
            // entity rather than expect an exception.
            Log.e("转化实体", e.toString());
        }
        return rtn;
    }
}
