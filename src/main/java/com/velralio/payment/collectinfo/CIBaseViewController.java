/*
 * Base for controllers that show one of three payment states over a shared CIDataBus.
 * switchPaytateView first lets subclasses adjust container visibility, then calls the abstract
 * show method for the given state. Subclasses also parse the payment product and handle network
 * responses.
 */
package com.velralio.payment.collectinfo;

import android.view.View;

import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.base.BaseActivity;
import com.velralio.payment.collectinfo.citool.CIDataBus;
import com.velralio.payment.collectinfo.citool.CollectInfoUtil;

public abstract class CIBaseViewController {
	/**
	 * 显示支付：支付方式列表，historycard,newcard
	 * 
	 * 
	 */
	public enum PayStateType {
		PAYMETHOD, HISTORYCARD, NEWCARD
	};

	protected CIDataBus	        dataBus;
	protected static final String	TAG	= "BaseViewController";
	protected BaseActivity	    paymentActivity;

	public CIBaseViewController(BaseActivity paymentActivity, CIDataBus dataBus) {
		this.paymentActivity = paymentActivity;
		this.dataBus = dataBus;
		// parsePaymentProduct runs inside this constructor with null, before any subclass field
		// initialisers. Implementations must therefore accept null and cannot rely on their own
		// fields yet.
		parsePaymentProduct(null);
	}

	/**
	 * 控制切换显示：支付方式列表，HistoryCard，NewCard
	 * 
	 * @param payStateType
	 */
	public void switchPaytateView(PayStateType payStateType) {
		setPayContainerVisibleAtt(payStateType);
		// A null state throws NullPointerException at the switch, after the visibility hook has
		// already run.
		switch (payStateType) {
			case PAYMETHOD:
				showPayMehtodList();
				break;
			case HISTORYCARD:
				showHistoryCardView();
				break;
			case NEWCARD:
				showNewCardView();
				break;
			default:
				break;
		}
	}

	protected void setPayContainerVisibleAtt(PayStateType payStateType) {
	}

	public abstract void parsePaymentProduct(Object paymentProduct);
	protected abstract void showPayMehtodList();

	protected abstract void showHistoryCardView();

	protected abstract void showNewCardView();

	protected abstract void processTask(ElongRequest tr, IResponse<?> resultValue);

	public void setConfirmButton(View confirmButton) {
	}

	public void releaseControllerData() {
		CollectInfoUtil.releaseActivity(paymentActivity);
	}
}
