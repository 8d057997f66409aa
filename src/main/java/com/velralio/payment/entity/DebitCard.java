package com.velralio.payment.entity;

/**
 * @brief 快钱支付接口 借记卡支付
 */
public class DebitCard {
    public String cancel_url;//取消连接
    public String return_url;//返回连接
    public String body;//主题
    public String subject;//付款理由 (英文)
    public String ext_code;//付款方商品代码
    /**
     * Boxed types let an unset currency, amount or code stay null instead of 0.
     */
    public Integer dc_currency;    //支付币种 1人民币
    public Double dc_amt;
    public Double dc_customer_service_amt;
    public Integer payment_method;//付款方式
    public Integer payment_provider_id;//付款方式
    public Integer external_bank_id;//付款银行码
}
