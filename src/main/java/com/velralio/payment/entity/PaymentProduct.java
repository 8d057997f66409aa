/*
 * Holds the display and input settings of one payment product in private fields behind plain
 * get/set pairs, with no logic, validation or defaults beyond Java's own. Callers fill it through
 * the setters and read it back through the getters, and each setter replaces the value outright,
 * so the last call wins. Every yes/no setting is a boolean here, unlike the 0/1 ints of
 * PaymentProductAttribute, so code moving values between the two must turn 1 into true and 0 into
 * false.
 */
package com.velralio.payment.entity;

/**
 * No constructor is declared, so the implicit no-argument one leaves ints at 0, booleans false and
 * Strings null until a setter runs.
 */
public class PaymentProduct {

	/**
	 * bankCode int 银行code
	 */
	private int bankCode;
	/**
	 * bankId int 银行id
	 */
	private int bankId;

	/**
	 * categoryId int 银行大类
	 */
	private int categoryId;

	/**
	 * enable boolean 是否可用
	 */
	private boolean enable;
	/**
	 * needCVV2 boolean 是否需要CVV2
	 */
	private boolean needCVV2;

	/**
	 * needCardholders boolean 是否需要填写持卡人姓名
	 */
	private boolean needCardholders;

	/**
	 * needCardholdersPhone boolean 是否需要填持卡人手机号
	 */
	private boolean needCardholdersPhone;
	/**
	 * needCertificateNo boolean 是否需要证件号码
	 */
	private boolean needCertificateNo;

	/**
	 * needPaymentPassword boolean 是否需要支付密码
	 */
	private boolean needPaymentPassword;

	/**
	 * needPhoneVerificationCode boolean 是否需要验证码
	 */
	private boolean needPhoneVerificationCode;

	/**
	 * needexpiredate boolean 是否需要有效期
	 */
	private boolean needexpiredate;

	/**
	 * outCard boolean 是否是境外卡
	 */
	private boolean outCard;

	/**
	 * pageDisplayType int
	 * 在银行列表页中的展示模式，"0"经典模式展示，"1"信用卡展示模式，“2”存储卡展示模式，默认为“0”
	 */
	private int pageDisplayType;

	/**
	 * paymentNotesCN String 支付领域备注中文扩展字段
	 */
	private String paymentNotesCN;

	/**
	 * paymentNotesEN String 支付领域备注英文扩展字段
	 */
	private String paymentNotesEN;

	/**
	 * productCode String 支付产品码 支付的时候需要传递
	 */
	private String productCode;

	/**
	 * productId int 支付产品id
	 */
	private int productId;

	/**
	 * productNameCN String 中文支付产品名称 建行储蓄卡扫码支付
	 */
	private String productNameCN;

	/**
	 * productNameEN String 英文支付产品名称
	 */
	private String productNameEN;

	/**
	 * productShortNameCN String 中文支付产品短名称 建行
	 */
	private String productShortNameCN;

	/**
	 * productShortNameEN String 英文支付产品短名称
	 */
	private String productShortNameEN;

	/**
	 * productSubCode String 支付产品子类型码，相同ProductCode下区分不同支付类型使用 银联APP支付时为no fpx支付的为银行代码
	 * 支付的时候需要传递
	 */
	private String productSubCode;

	/**
	 * promptInfoCN String 支付产品提示信息中文
	 */
	private String promptInfoCN;

	/**
	 * promptInfoEN String 支付产品提示信息英文
	 */
	private String promptInfoEN;

	/**
	 * sendEncodingType String 通知类型
	 */
	private String sendEncodingType;
	/**
	 * sendSkipType int 通知后跳转类型
	 */
	private int sendSkipType;

	/**
	 * sendType int 数据传送方式
	 */
	private int sendType;

	/**
	 * supportCA boolean 是否支持CA
	 */
	private boolean supportCA;

	/**
	 * supportCoupon boolean 是否支持优惠券
	 */
	private boolean supportCoupon;

	/**
	 * supportPoint boolean 是否支持积分
	 */
	private boolean supportPoint;

	/**
	 * tagId int 支付产品标签id
	 */
	private int tagId;

	/**
	 * typeId int 支付产品大类
	 */
	private int typeId;

	/**
	 * Has no Javadoc and no fixed format, and its accessors keep the same spelling, so callers
	 * must use getPromtionText and setPromtionText exactly as written.
	 */
	private String promtionText;

	public int getBankCode() {
		return bankCode;
	}

	public void setBankCode(int bankCode) {
		this.bankCode = bankCode;
	}

	public int getBankId() {
		return bankId;
	}

	public void setBankId(int bankId) {
		this.bankId = bankId;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * Boolean accessors in this class use the get prefix, not is, so callers and any code that
	 * finds accessors by name must call getEnable rather than isEnable.
	 */
	public boolean getEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public boolean getNeedCVV2() {
		return needCVV2;
	}

	public void setNeedCVV2(boolean needCVV2) {
		this.needCVV2 = needCVV2;
	}

	public boolean getNeedCardholders() {
		return needCardholders;
	}

	public void setNeedCardholders(boolean needCardholders) {
		this.needCardholders = needCardholders;
	}

	public boolean getNeedCardholdersPhone() {
		return needCardholdersPhone;
	}

	public void setNeedCardholdersPhone(boolean needCardholdersPhone) {
		this.needCardholdersPhone = needCardholdersPhone;
	}

	public boolean getNeedCertificateNo() {
		return needCertificateNo;
	}

	public void setNeedCertificateNo(boolean needCertificateNo) {
		this.needCertificateNo = needCertificateNo;
	}

	public boolean getNeedPaymentPassword() {
		return needPaymentPassword;
	}

	public void setNeedPaymentPassword(boolean needPaymentPassword) {
		this.needPaymentPassword = needPaymentPassword;
	}

	public boolean getNeedPhoneVerificationCode() {
		return needPhoneVerificationCode;
	}

	public void setNeedPhoneVerificationCode(boolean needPhoneVerificationCode) {
		this.needPhoneVerificationCode = needPhoneVerificationCode;
	}

	/**
	 * The lower-case name differs from the other need flags, and the getter and setter follow it
	 * as getNeedexpiredate and setNeedexpiredate.
	 */
	public boolean getNeedexpiredate() {
		return needexpiredate;
	}

	public void setNeedexpiredate(boolean needexpiredate) {
		this.needexpiredate = needexpiredate;
	}

	public boolean getOutCard() {
		return outCard;
	}

	public void setOutCard(boolean outCard) {
		this.outCard = outCard;
	}

	/**
	 * Returns the raw int with no range check, so a value outside 0 to 2 passes through unchanged;
	 * an object whose setter never ran reads as 0, which is the stated default.
	 */
	public int getPageDisplayType() {
		return pageDisplayType;
	}

	/**
	 * Accepts any int; nothing here limits it to the three listed modes.
	 */
	public void setPageDisplayType(int pageDisplayType) {
		this.pageDisplayType = pageDisplayType;
	}

	public String getPaymentNotesCN() {
		return paymentNotesCN;
	}

	public void setPaymentNotesCN(String paymentNotesCN) {
		this.paymentNotesCN = paymentNotesCN;
	}

	public String getPaymentNotesEN() {
		return paymentNotesEN;
	}

	public void setPaymentNotesEN(String paymentNotesEN) {
		this.paymentNotesEN = paymentNotesEN;
	}

	/**
	 * Paired with productSubCode, which tells apart payment types that share this code; both are
	 * sent at payment time, so copying one without the other loses that distinction.
	 */
	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	/**
	 * An int id kept apart from the String productCode; nothing in the class ties the two
	 * together.
	 */
	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getProductNameCN() {
		return productNameCN;
	}

	public void setProductNameCN(String productNameCN) {
		this.productNameCN = productNameCN;
	}

	public String getProductNameEN() {
		return productNameEN;
	}

	public void setProductNameEN(String productNameEN) {
		this.productNameEN = productNameEN;
	}

	public String getProductShortNameCN() {
		return productShortNameCN;
	}

	public void setProductShortNameCN(String productShortNameCN) {
		this.productShortNameCN = productShortNameCN;
	}

	public String getProductShortNameEN() {
		return productShortNameEN;
	}

	public void setProductShortNameEN(String productShortNameEN) {
		this.productShortNameEN = productShortNameEN;
	}

	public String getProductSubCode() {
		return productSubCode;
	}

	public void setProductSubCode(String productSubCode) {
		this.productSubCode = productSubCode;
	}

	public String getPromptInfoCN() {
		return promptInfoCN;
	}

	public void setPromptInfoCN(String promptInfoCN) {
		this.promptInfoCN = promptInfoCN;
	}

	public String getPromptInfoEN() {
		return promptInfoEN;
	}

	public void setPromptInfoEN(String promptInfoEN) {
		this.promptInfoEN = promptInfoEN;
	}

	/**
	 * This is a String while the related sendSkipType and sendType are ints, so callers compare it
	 * with equals and the other two with ==.
	 */
	public String getSendEncodingType() {
		return sendEncodingType;
	}

	public void setSendEncodingType(String sendEncodingType) {
		this.sendEncodingType = sendEncodingType;
	}

	public int getSendSkipType() {
		return sendSkipType;
	}

	public void setSendSkipType(int sendSkipType) {
		this.sendSkipType = sendSkipType;
	}

	public int getSendType() {
		return sendType;
	}

	public void setSendType(int sendType) {
		this.sendType = sendType;
	}

	public boolean getSupportCA() {
		return supportCA;
	}

	public void setSupportCA(boolean supportCA) {
		this.supportCA = supportCA;
	}

	public boolean getSupportCoupon() {
		return supportCoupon;
	}

	public void setSupportCoupon(boolean supportCoupon) {
		this.supportCoupon = supportCoupon;
	}

	public boolean getSupportPoint() {
		return supportPoint;
	}

	public void setSupportPoint(boolean supportPoint) {
		this.supportPoint = supportPoint;
	}

	/**
	 * Shares its name with PaymentTag's tagId, whose tag holds a list of PaymentType; nothing in
	 * this class checks that a tag with this id exists.
	 */
	public int getTagId() {
		return tagId;
	}

	public void setTagId(int tagId) {
		this.tagId = tagId;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getPromtionText() {
		return promtionText;
	}

	public void setPromtionText(String promtionText) {
		this.promtionText = promtionText;
	}

}
