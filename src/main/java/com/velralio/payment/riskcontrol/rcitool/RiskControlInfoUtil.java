/*
 * Computes a bank service fee as amount times rate, rounded half-up to two decimals.
 */
package com.velralio.payment.riskcontrol.rcitool;

import java.math.BigDecimal;

/**
 * 风控相关计算
 */
public class RiskControlInfoUtil {

	/**
	 * 银行服务费 = 金额 × 费率（费率为小数，如 0.0125），保留两位小数
	 */
	public static double getBankServicePrice(double amount, double rate) {
		if (amount <= 0 || rate <= 0) {
			return 0;
		}
		// For example, 0.5 × 0.0125 gives 0.00625, which rounds to 0.01.
		return new BigDecimal(Double.toString(amount)).multiply(new BigDecimal(Double.toString(rate)))
				.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
