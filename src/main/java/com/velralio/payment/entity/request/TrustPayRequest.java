package com.velralio.payment.entity.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.List;

/**
 * Trust payment request. Most fields are Strings, so the numeric rules noted beside them are not
 * enforced by type.
 */
public class TrustPayRequest extends RequestOption {
	public int businessType; // 业务类型:1订单预付、2代理商 请查看附录附录
	public String busiOrderNo; // 是 业务系统订单号 唯一的订单号
	public String channelId; // 是 渠道号 由产品人员定义的渠道编码,参考请看渠道定义
	public String requestSource; // 请求来源：0=外网，1= 内网，2=待确认 合作伙伴请送1或2,
									// 如何分辨又不方便，可送2
	public String orderFrom; // 是 客户端订单来源 客户端应用编码 用于区分请求应用的,参考订单来源定义
	public String orderType; // 是 订单类型:1酒店、2机票、5国际酒店 请查看订单类型定义
	public String orderBusiType; // 预付订单类型 传入订单类型是：预付 填写该项，该项请看订单类型定义里面细分项分类
	public int isDefaultDevice;// 是否读取默认device跟riskControl：0否1是
	public String clientMac; // 客户端mac地址
	public String orderDesc; // 商品描述
	/**
	 * Amounts travel as yuan strings, so a value such as 12.50 keeps its formatting. amt and
	 * orderAmount must match.
	 */
	public String amt; // 是 交易金额，单位元 预付的交易的总金额
	public String orderAmount;// 是 订单金额,元 (amt应等于orderAmount)
	/**
	 * As a long, tradeNo defaults to 0, which the rule beside it excludes, so it must be set
	 * before sending.
	 */
	public long tradeNo; // 是 交易号 由订单系统生成，用于唯一标识一笔交易,不要带特殊符号，最好为数字 大于
							// 0 请确保每次交易号都不一样,同一订单可以获取多次不同交易号
	public String orderId; // 是 商品号,订单号 当发起一同一次交易时此值要全局保证唯一
	public String hotelId; // 酒店ID
	public String hotel; // 是否连住
	public String hotelCountry; // 酒店国家
	public String city;// 酒店城市 是，填预订城市
	public String province; // 酒店省份(海外可不填)
	public String checkInTime; // 入住时间
	public String checkOutTime; // 离店时间
	public String consumeTime; // 交易时间
	public String hotelLevel; // 是否特殊点
	public String hotelRoomAmount; // 房间数量
	public String contractName; // 联系人，使用逗号间隔
	public String contratMobile; // 联系人， 使用逗号间隔
	public int payFrom; // 是 供应商id
	public int term; // 分期期数 0表示不分期
	public String agentTransAmt; // 代理商交易金额(若有,不可用)
	public String hotelTransAmt; // 酒店交易金额
	public String hotelTransQty; // 酒店交易数量
	public String agentTransQty; // 代理商交易数量
	public String receiverPhone; // 联系人联系电话
	public String receiverAddress; // 联系人联系地址
	public String receiverName; // 受理人，soa的登陆账号，多个使用逗号间隔
	public String notifyUrl; // 交易成功通知结果接受地址

	public String cardNo; // 是 信用卡卡号 请确认初次支付时获取的卡号：12345678,
							// 遵循加密规则
	public List<String> holderList; // soa的approve_userid，优先holderList（正常给两个、酒店给10个）
	/**
	 * agentName and insuredInfo hold package-private types, so only this package can build their
	 * elements.
	 */
	public List<TrustFreezeAgentInfo> agentInfo;
	public List<TrustFreezeHcNames> agentName; // 可信赖人姓名、证件号码、证件类型、持信比例
	public List<TrustFreezeInsuredInfo> insuredInfo; // 有就传 保险
}
