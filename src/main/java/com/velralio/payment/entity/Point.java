package com.velralio.payment.entity;

import java.io.Serializable;

/**
 * 积分使用信息类
 */
public class Point implements Serializable {
    /**
     * point_amt is a boxed Double and may be null, unlike the primitive fields that default to 0.
     */
    private static final  long serialVersionUID = 1L;

    /****业务类型:0-担保服务积分 1-支付服务积分****/
    public int point_business_type;

    /****支付类型: 0-标准版 1-快捷版****/
    public int point_order_for;

    /****积分量****/
    public Double point_amt;

    /****积分对应的卡号****/
    public  long point_member_card_no;
}
