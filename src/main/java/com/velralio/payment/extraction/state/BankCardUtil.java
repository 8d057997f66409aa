/*
 * Builds and sends the payment network requests for bank cards, and offers small card helpers.
 * Each request method fills a request object from its arguments and hands it to the given
 * activity's requestHttp with a StringResponse type, so results come back through that activity
 * rather than as return values. The quick-pay, SMS-code and last-four methods catch any exception
 * while the request is being built. In that case they log it only in debug builds, show a
 * localized error and send nothing. The certificate-type table is filled once at class load and
 * feeds getIdType, which convert2PayCardInfo uses when turning a stored card into request form.
 */
package com.velralio.payment.extraction.state;

import android.util.Log;

import com.velralio.android.payment.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.payment.PaymentApi;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.entity.CashAccount;
import com.velralio.payment.entity.CreditCardInfo;
import com.velralio.payment.entity.Device;
import com.velralio.payment.entity.PayFastCard;
import com.velralio.payment.entity.Point;
import com.velralio.payment.entity.RequestCreditCardInfo;
import com.velralio.payment.entity.request.QuickPayGetMsgRequest;
import com.velralio.payment.entity.request.QuickPayRequest;
import com.velralio.payment.entity.request.ValidCreditCardLastFourNumV2Req;
import com.velralio.payment.entity.request.VerifyCreditCardForNewReq;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.UserClientUtil;

import java.util.HashMap;

/**
 * @ClassName: BankCardUtil.java
 * @Description: 银行卡相关工具类
 */
public class BankCardUtil {

	private static final String TAG = "BankCardUtil";

	/**
	 * Maps certificate type names, as stored with card history, to the numeric ids sent to the
	 * adapter layer; it is read only through getIdType.
	 */
	private static HashMap<String, Integer> IdTypeMaps;

	static {
		// Runs once when the class loads, so the null check and clear always start from an empty
		// table; the ten entries give ids 0 to 9.
		if (null == IdTypeMaps) {
			IdTypeMaps = new HashMap<String, Integer>();
		}
		IdTypeMaps.clear();
		IdTypeMaps.put("IDCard", 0);// 身份证
		IdTypeMaps.put("Officer", 1); // 军官证
		IdTypeMaps.put("HuiXiang", 2);// 回乡证
		IdTypeMaps.put("GangAoPassport", 3);// 港澳通行证
		IdTypeMaps.put("Passport", 4);// 中国护照
		IdTypeMaps.put("Stay", 5);// 外国人的居留证;境外旅客证件号码
		IdTypeMaps.put("Others", 6);// 其他证件
		IdTypeMaps.put("Taiwaner", 7);// 台湾居民往来大陆通行证
		IdTypeMaps.put("TaiwanPass", 8);// 台湾通行证
		IdTypeMaps.put("Unknown", 9);// 未知证件
	}

	/**
	 * payment_CreditCardValidation 请求验证银行卡合法性
	 * 
	 * @param bizType
	 *            业务类型
	 * @param channelType
	 *            渠道类型
	 * @param language
	 *            语言
	 * @param bankcardNo
	 *            银行卡号
	 * @param cardNo
	 *            会员cardNo
	 * @param cardHistoryId
	 *            银行卡信息ID
	 * @param cardHistoryType
	 *            银行卡历史类型
	 * @param orderId
	 *            订单号
	 */
	public static void requestVerifyBankCardNum(
			BaseNetActivity<IResponse<?>> act, int bizType, int channelType,
			int language, String bankcardNo, String cardNo, long cardHistoryId,
			int cardHistoryType, String orderId) {

		// Every argument is copied unchanged with no checks here, so an empty card number or order
		// id is still sent.
		VerifyCreditCardForNewReq verifyReq = new VerifyCreditCardForNewReq();
		verifyReq.setBizType(bizType);
		verifyReq.setChannelType(channelType);
		verifyReq.setLanguage(language);
		verifyReq.setBankcardNo(bankcardNo);
		verifyReq.setCardNo(cardNo);
		verifyReq.setCardHistoryId(cardHistoryId);
		verifyReq.setCardHistoryType(cardHistoryType);
		verifyReq.setOrderId(orderId);
		act.requestHttp(verifyReq, PaymentApi.payment_CreditCardValidation,
				StringResponse.class, true);

	}

	/***
	 * 新的验证银行卡后４位
	 * 
	 * @param bizType
	 *            业务类型
	 * @param creditCardInfo
	 *            保存的信用卡信息
	 * @param lastFourNum
	 *            要验证的信用卡后4位
	 */
	public static void requestVerifyLastFourNumNew(
			BaseNetActivity<IResponse<?>> act, int bizType,
			RequestCreditCardInfo creditCardInfo, String lastFourNum) {

		// An empty last-four value returns at once, with no request and no error shown to the
		// user.
		if (PaymentUtil.isEmptyString(lastFourNum))
			return;
		try {
			// The stored long Id is narrowed to int by the cast below, which keeps only its low 32
			// bits; a null creditCardInfo or card type throws and ends in the catch.
			ValidCreditCardLastFourNumV2Req request = new ValidCreditCardLastFourNumV2Req();
			// creditCardHistoryId信用卡历史ID
			request.creditCardHistoryId = (int) creditCardInfo.Id;
			// businessType业务类型
			request.businessType = String.valueOf(bizType);
			// memberCardNo预定人会员卡号
			request.memberCardNo = String.valueOf(UserClientUtil.getCardNo());
			// The stored number is decoded and decrypted first. If that yields null, the request
			// goes out without firstTwelveNum. A result shorter than 12 characters makes substring
			// throw, which lands in the catch, so the error message is shown and no request is
			// sent.
			String creditCardNo = PaymentUtil
					.decodingAndDecrypt(creditCardInfo.CreditCardNumber);// 获取信用卡号
			if (creditCardNo != null)
				request.firstTwelveNum = creditCardNo.substring(0, 12);// 获取信用卡前12位
			// lastFourNum校验的信用卡后4位
			request.lastFourNum = lastFourNum;
			// cardType固定传1
			request.cardType = String.valueOf(1);
			// CardCategoryId
			request.creditCardTypeId = creditCardInfo.CreditCardType.Id;
			// Reached only if every field above was filled without an exception.
			act.requestHttp(request,
					PaymentApi.ValidCreditCardLastFourNumV2Req,
					StringResponse.class, true);
		} catch (Exception e) {
			// Logging is limited to debug builds, while the user message below is shown in every
			// build.
			if (PaymentConstants.DEBUG) {
				Log.e(TAG, "requestVerifyLastFourNum():" + e.getMessage());
			}
			PaymentUtil.showInfo(act,
					act.getString(R.string.payment_get_verifycard_error));
		}
	}

	// 银行卡号分隔方法
	public static String showMarkStr(String srcStr) {
		// Inserts a space after every fourth character, counting from the start: "123456" becomes
		// "1234 56", and a 16-digit number gets a trailing space after its last group. Input that
		// isEmptyString rejects is returned unchanged.
		if (!PaymentUtil.isEmptyString(srcStr) && srcStr.length() > 0) {
			StringBuilder sb = new StringBuilder();
			char[] arr = srcStr.toCharArray();
			for (int i = 0; i < arr.length; i++) {
				sb.append(arr[i]);
				if ((i + 1) % 4 == 0) {
					sb.append(' ');
				}
			}
			srcStr = sb.toString();
		}
		return srcStr;
	}

	/**
	 * 用于将银行证件类型字符串转换证件对应的ID，用于向适配层请求数据
	 * 
	 * @param idType
	 *            银行卡历史证件类型
	 * @return 对应向适配层请求的证件ID号
	 */
	public static int getIdType(String idType) {
		// Any name not in the table, including null, yields 0, the same id as "IDCard", so an
		// unknown type is sent as an identity card.
		return IdTypeMaps.containsKey(idType) ? IdTypeMaps.get(idType) : 0;
	}

	/**
	 * 返回银行的名称[招商银行、徽商银行]
	 * 
	 * @param paymentDataBus
	 * @param bankCategoryId
	 * @param bankCardType
	 *            2 为借记卡
	 */
	public static String getBankName(PaymentDataBus paymentDataBus,
			int bankCategoryId, int bankCardType) {
		// Type 2 selects the debit-name lookup and every other value selects the credit one. Both
		// branches overwrite this empty default, so a missing id returns whatever that lookup's
		// get gives for it rather than "".
		String result = "";
		if (bankCardType == 2) {
			result = paymentDataBus.getBankNamesDebit().get(bankCategoryId);
		} else {
			result = paymentDataBus.getBankNamesCredit().get(bankCategoryId);
		}
		return result;
	}

	/**
	 * 请求短信验证码
	 * 
	 * @param productCode
	 * @param productSubCode
	 * @param bankCardNo
	 * @param bankCardType
	 * @param idNo
	 */
	public static void getQuickPayGetMsgRequest(
			BaseNetActivity<IResponse<?>> act, String companyCode,
			String businessType, String tradeNo, String orderId, double amt,
			String productCode, String productSubCode, long elongCardNo,
			long cardHistoryId, int bankCardType, String bankCardNo,
			String cardHolder, String year, String month, String phoneNumber,
			String verifyCode, int idType, String idNo, boolean isOpenCA,
			double caAmount, double caPayAmount, Device device) {

		// month is read before year is checked, so a null month throws even when year is null; it
		// ends in the catch, and no SMS request is sent.
		try {
			if (month.length() == 1) {
				month = "0" + month;
			}
			// With a year, the expiry becomes year-month-01 with a two-digit month, e.g. year "28"
			// and month "7" give "28-07-01"; with no year it stays empty.
			String expireDate = "";
			if (year != null) {
				expireDate = year + "-" + month + "-01";
			}

			QuickPayGetMsgRequest request = new QuickPayGetMsgRequest();
			request.companyCode = companyCode;
			request.businessType = businessType;
			request.tradeNo = tradeNo;
			request.orderId = orderId;
			// Only amt is passed through doubleFormatReturnDouble before sending; the other fields
			// are copied unchanged.
			request.amt = PaymentUtil.doubleFormatReturnDouble(amt);
			request.productCode = productCode;
			request.productSubCode = productSubCode;
			request.elongCardNo = elongCardNo;
			request.cardHistoryId = cardHistoryId;
			request.bankCardType = bankCardType;
			request.bankCardNo = bankCardNo;
			request.cardHolder = cardHolder;
			request.expireDate = expireDate;
			request.phoneNumber = phoneNumber;
			request.verifyCode = verifyCode;
			request.idType = idType;
			request.idNo = idNo;
			request.device = device;
			act.requestHttp(request, PaymentApi.quickpay_getmsgcode,
					StringResponse.class, true);

		} catch (Exception e) {
			if (PaymentConstants.DEBUG) {
				Log.e(TAG, "getQuickPayGetMsgRequest():" + e.getMessage());
			}
			PaymentUtil
					.showInfo(act,
							act.getString(R.string.payment_get_verifycode_error));
		}
	}

	/**
	 * 请求支付
	 * 
	 * @param productCode
	 * @param productSubCode
	 * @param bankCardNo
	 * @param bankCardType
	 * @param idNo
	 * @param fastTradeNo
	 */
	public static void getQuickPayRequest(BaseNetActivity<IResponse<?>> act,
			String orderId, double caAmount, String notifyUrl,
			String tradeToken, int bizType, double totalPrice, boolean isOpenCA,
			double caPayAmount, int productId, String holderName, String year,
			String month, String fastTradeNo, String bankCardNo, String cvv,
			int idType, String idNo, String productCode, String productSubCode,
			String phoneNumber, String smsVerify, long cardHistoryId,
			int cardCategoryId, int bankCardType, boolean isSaveCardHistory,
			Point payPoint, boolean isSeconedPointPay, boolean isSeconedCashPay) {
		try {
			// fastAmt starts as the order total and is reduced by the cash-account and point
			// parts, and only what remains is charged to the card.
			double fastAmt = totalPrice;
			QuickPayRequest request = new QuickPayRequest();

			// 余额支付部分
			if (isOpenCA) {
				// On a second cash pass no cash-account block is sent and caPayAmount is deducted.
				// Otherwise a new block for caAmount in RMB, tied to the logged-in member's card
				// number, is sent and caAmount is deducted.
				if (isSeconedCashPay) {
					request.ca = null;
					fastAmt = fastAmt - caPayAmount;
				} else {
					CashAccount ca = new CashAccount();
					ca.setCaAmt(caAmount);
					ca.setMemberCardNo(String.valueOf(UserClientUtil
							.getCardNo()));
					ca.setCaCurrency(PaymentConstants.CURRENCY_RMB);
					request.ca = ca;
					fastAmt = fastAmt - caAmount;
				}
			} else {
				request.ca = null;
			}

			// 积分支付部分
			double tempPointAmt = 0;
			// Points are deducted from the card amount whenever payPoint is set, even if
			// isSeconedPointPay later keeps the point block out of the request. Example: total
			// 500, caAmount 100 and point_amt 50 leave fastAmt 350.
			if (payPoint != null) {
				tempPointAmt = payPoint.point_amt;
			}
			fastAmt = fastAmt - tempPointAmt;

			// A zero or negative remainder means cash and points cover the total, so no card block
			// is built and request.fast is left unset.
			if (fastAmt > 0) {

				// Month is padded only on the card path, so a null month throws only when a card
				// amount remains.
				if (month.length() == 1) {
					month = "0" + month;
				}

				PayFastCard fc = new PayFastCard();
				fc.fastTradeNo = fastTradeNo;
				fc.fastAmt = PaymentUtil.doubleFormatReturnDouble(fastAmt);
				fc.cardHolder = holderName;
				fc.fastCurrency = PaymentConstants.CURRENCY_RMB;
				fc.bankCardNo = bankCardNo;
				if (year != null) {
					fc.expireDate = year + "-" + month + "-01";
				} else {
					fc.expireDate = "";
				}
				fc.idType = idType;
				fc.idNo = idNo;
				fc.productCode = productCode;
				fc.productSubCode = productSubCode;
				fc.phoneNumber = phoneNumber;
				fc.smsVerify = smsVerify;
				fc.elongCardNo = UserClientUtil.getCardNo();
				fc.cardHistoryId = cardHistoryId;
				fc.cardCategoryId = cardCategoryId;// 信用卡类型ID
				fc.bankCardType = bankCardType;// 银行卡类型，2 为借记卡
				// Type 2 marks a debit card, which carries no CVV, so an empty verify code is sent
				// whatever cvv holds.
				if (bankCardType == 2) {
					fc.verifyCode = "";// 借记卡 是没有CVV这个字段的
				} else {
					fc.verifyCode = cvv;
				}
				request.fast = fc;
			}

			// 公共请求参数
			request.cardNo = UserClientUtil.getCardNo();
			request.order_id = orderId;
			request.payment_product_id = productId;
			// total_amt is the full order price, not the card remainder.
			request.total_amt = totalPrice;
			request.business_type = String.valueOf(bizType);
			request.notify_url = notifyUrl;
			request.trade_no = tradeToken;
			request.isSaveCardHistory = isSaveCardHistory;

			// 积分处理：积分金额为0时不传积分
			if (payPoint != null) {
				// A point block worth 0 is dropped, and on a second point pass no point block is
				// sent at all.
				if (payPoint.point_amt == 0) {
					payPoint = null;
				}
			}
			request.point = (isSeconedPointPay) ? null : payPoint;

			act.requestHttp(request, PaymentApi.quickpay_pay,
					StringResponse.class, true);

		} catch (Exception e) {
			if (PaymentConstants.DEBUG) {
				Log.e(TAG, "getQuickPayRequest():" + e.getMessage());
			}
			PaymentUtil
					.showInfo(act,
							act.getString(R.string.payment_get_paymethod_error));
		}
	}

	/**
	 * 将实际信用卡Info信息转换为请求用的信用卡信息
	 * 
	 * @param realCardInfo
	 * @return
	 */
	public static RequestCreditCardInfo convert2PayCardInfo(
			CreditCardInfo realCardInfo) {
		// Copies each field one to one except CertificateType, which goes from its name to the
		// numeric id via getIdType. There is no catch here, so a null realCardInfo throws to the
		// caller.
		RequestCreditCardInfo requstInfo = new RequestCreditCardInfo();
		requstInfo.Id = realCardInfo.getId();
		requstInfo.ElongCardNo = realCardInfo.getElongCardNo();
		requstInfo.CreditCardType = realCardInfo.getCreditCardType();
		requstInfo.CreditCardNumber = realCardInfo.getCreditCardNumber();
		requstInfo.HolderName = realCardInfo.getHolderName();
		requstInfo.VerifyCode = realCardInfo.getVerifyCode();
		requstInfo.CertificateType = BankCardUtil.getIdType(realCardInfo
				.getCertificateType());
		requstInfo.CertificateNumber = realCardInfo.getCertificateNumber();
		requstInfo.ExpireYear = realCardInfo.getExpireYear();
		requstInfo.ExpireMonth = realCardInfo.getExpireMonth();
		requstInfo.IsOverdue = realCardInfo.isIsOverdue();
		requstInfo.BankCardType = realCardInfo.getBankCardType();
		requstInfo.CardHistoryType = realCardInfo.getCardHistoryType();
		requstInfo.Mobile = realCardInfo.getMobile();
		requstInfo.extCardInfo = realCardInfo.getExtCardInfo();
		return requstInfo;
	}

}
