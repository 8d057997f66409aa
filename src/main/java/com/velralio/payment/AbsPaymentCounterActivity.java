/*
 * Runs the shared payment counter screen that business-specific subclasses build on. It reads the
 * order and payment parameters from the launching Intent and copies them into a PaymentDataBus,
 * then hands the payment flow to a PaymentServiceController created after the layout is loaded.
 * The required order is initLocalData (intent, subclass bizType, data bus), then initContentView
 * (layout, device info, views, controller, style hooks, page spot, token request), then
 * requestServerData, which loads supported banks and starts the controller. Network responses and
 * activity results are routed to the controller, except where payType and productCode ask for a
 * direct forward or pass-through. onDestroy unregisters receivers and releases the bus and
 * controller.
 */
package com.velralio.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.payment.R;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.payment.adapter.PaymentDetailAdapter;
import com.velralio.payment.base.BaseNetActivity;
import com.velralio.payment.base.PaymentConstants;
import com.velralio.payment.booking.utils.SupportBankUtil;
import com.velralio.payment.broadcast.BatteryReceiver;
import com.velralio.payment.customview.CountDownInfoLayout;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.entity.BankCardTypeInfo;
import com.velralio.payment.entity.Device;
import com.velralio.payment.entity.PaymentSortInfo;
import com.velralio.payment.entity.SubOrderDetail;
import com.velralio.payment.extraction.PaymentDataBus;
import com.velralio.payment.extraction.PaymentServiceController;
import com.velralio.payment.extraction.state.PayMethodUtil;
import com.velralio.payment.paymethod.wxapi.WeiXinPayUtil;
import com.velralio.payment.paymethod.wxapi.WeiXinSharePayReceiver;
import com.velralio.payment.utils.AndroidLWavesTextView;
import com.velralio.payment.utils.DeviceInfoUtil;
import com.velralio.payment.utils.ForwardPaymentCounterUtils;
import com.velralio.payment.utils.MathUtils;
import com.velralio.payment.utils.PaymentCountlyUtils;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.payment.utils.StringUtils;
import com.velralio.payment.utils.SubAcountUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsPaymentCounterActivity
		extends
		BaseNetActivity<IResponse<?>> {
	protected static final String TAG = "AbsPaymentCounterActivity";

	// 当前是否有交易在进行中，出现点击取消，弹出对话框，用户选择确定，返回上一页面如果取消，不返回上一页面
	protected boolean isCanback = true;

	/**
	 * Message shown in the back-confirm dialog; back() fills it with the payment_view_order string
	 * when it is empty.
	 */
	protected String backConfirmContent = null;

	protected TextView title;

	/**
	 * Starts as the Intent value and may be replaced by resolveGetTokenData; the data bus gets a
	 * copy each time it changes.
	 */
	protected String notifyUrl;
	protected String tradeToken;
	protected double totalPrice;
	protected String orderId;
	protected String productId;
	protected String productCode;
	protected String hotelName;
	protected String weiXinProductName;

	/*--应急需求
	根据productCode判断用户支付意图--*/
	private boolean frontPayFlag;// 支付标记

	// notifyUrl 为空时的备用值
	private String notifyUrlIng;

	// 初始化BizType
	protected int bizType = -1;
	// 支付来源标记
	protected int payFrom = 0;
	// 各业务是否选中积分抵用点
	private boolean pointSelected;

	// 退保险字段
	protected int cancelingCoverage;

	// 倒计时信息
	protected long countDownTime;
	/**
	 * Passed to the data bus unchanged; only countDownTime decides whether the countdown is shown.
	 */
	protected String countDownDesc;

	// 数据结构信息
	protected PaymentDataBus paymentDataBus;

	// 支付相关流程控制
	private PaymentServiceController paymentServiceController;

	// 总价格
	protected TextView payment_order_totalprice;
	protected TextView payment_order_totalprice_tag;

	// 紧急通讯
	protected View emergencyContaniner;
	protected ImageView emergencySwitch;
	protected TextView emergencyView;

	// 底部view
	protected TextView foot1;
	protected TextView foot2;
	protected TextView footerTitle;
	protected TextView footerSpecial;

	protected AndroidLWavesTextView confirmPay;

	/**
	 * Read from the "payType" extra, default 0. 0 sends activity results to the controller. 1
	 * enables the one-time auto-forward in processTask and finishes on results only when
	 * productCode is set. 2 always passes results back and finishes.
	 */
	protected int counterPayType = 0;
	// 上传设备信息使用
	private Device device;

	/**
	 * Read from an Intent extra and copied to the data bus as-is.
	 */
	private String companyCode;

	/**
	 * setBizType runs after the extras are read so a subclass can use them, and before initDataBus
	 * so the bus receives the chosen bizType.
	 */
	@Override
	public void initLocalData(Bundle savedInstanceState) {
		getIntentData();
		setBizType();
		initDataBus();
	}

	/**
	 * A subclass must assign bizType here; otherwise -1 goes into the data bus and the page spot.
	 */
	protected abstract void setBizType();

	/**
	 * Order matters: initConfirmButton reads countDownTime and isCAOpen from paymentDataBus, so
	 * initLocalData must already have run. The controller is built after the confirm button
	 * because it is given confirmPay.
	 */
	@Override
	public void initContentView() {
		loadContentView();
		initDeviceInfo();// 初始化设备信息
		initHeader();// 初始化头部信息
		// 付款项详情
		initConfirmButton();
		initServiceController();
		// 通知各业务BIZ，刷新UI
		refreshBusinessViewStyle();
		// 支付页展示计数
		recordPaymentShowInfo(bizType);
		// 尝试再次请求支付流水号
		tryRequestBefundToken();
	}

	/**
	 * 记录支付页打点
	 */
	private void recordPaymentShowInfo(int bizType) {
		// The spot payload is {"businesstype": bizType}, nested under the SPOT_ETINF key.
		JSONObject etinf = new JSONObject();
		etinf.put("businesstype", bizType);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(PaymentConstants.SPOT_ETINF, etinf);
		PaymentCountlyUtils.sendPageInfo("paymentPage", "paymentPage", params);
	}

	/**
	 * Views for the expandable sub-order detail list; they are looked up in initConfirmButton and
	 * toggled by clickPaymentDetail.
	 */
	private ListView paymentDetailListView;
	private ImageView paymentDetailImg;
	private RelativeLayout paymentDetailHeaderItem;
	private ImageView paymentDetailHeaderItemImg;
	private LinearLayout paymentDetailLl;
	private RelativeLayout paymentDetailRel;
	private PaymentDetailAdapter paymentDetailAdapter;

	// 初始化手机设备信息
	private void initDeviceInfo() {
		// Collects device fields for the data bus; Free_RAM is the reading integer-divided by
		// 1024, so 2097152 becomes 2048.
		device = new Device();
		device.type = 2;
		device.no = DeviceInfoUtil.deviceId(this);
		device.Client_NO = DeviceInfoUtil.deviceId(this);
		device.OS_NAME = "0";
		device.OS_Ver = DeviceInfoUtil.deviceOsVersion();
		device.IS_ROOT = DeviceInfoUtil.deviceRootState();
		device.Free_RAM = (int) (DeviceInfoUtil.deviceFreeRAM(this) / 1024L);
		device.APP_AMT = DeviceInfoUtil.deviceAppAmount(this);
		device.imei = DeviceInfoUtil.deviceIMEI(this);
		device.iccid = DeviceInfoUtil.deviceICCID(this);
		device.imsi = DeviceInfoUtil.deviceIMSI(this);
		device.Screen_Size = String.valueOf(DeviceInfoUtil.deviceSize(this));
		device.ip = DeviceInfoUtil.getIpAddressString();
		device.System_Timezone = DeviceInfoUtil.systemTimezone();
		device.System_Time = DeviceInfoUtil.systemTime();
		device.System_Date = DeviceInfoUtil.systemData();
		// The device object is assigned to paymentDataBus only inside this callback. Until the
		// first battery reading arrives, this method leaves the bus without this device.
		batteryReceiver = new BatteryReceiver(new BatteryReceiver.BatteryReceiveListener() {

			@Override
			public void batterySocInfo(float soc) {
				device.SOC = soc;
				paymentDataBus.device = device;
			}
		});
		// Registered with the activity context; onDestroy unregisters the same receiver instance.
		DeviceInfoUtil.registBatteryReciver(this, batteryReceiver);
	}

	/**
	 * Title: 需要自动跳转的支付直接按照productCode执行或者跳转，其他的走正常逻辑
	 */
	private void unifyCashierLogic(PaymentSortInfo payMethodBean) {
		// Only payType 1 triggers a forward; other types leave the chosen method to the normal
		// flow.
		switch (counterPayType) {
			case 1:
				ForwardPaymentCounterUtils.getInstance().forwardPaymentLogic(counterPayType, productCode, this,
						paymentDataBus, payMethodBean);
				break;
			default:
				break;
		}
	}

	/**
	 * Title:
	 * 需要继续处理的productCode类型的支付方式，直接结束，其他继续走正常绑卡支付显示逻辑
	 */
	private void unifyCashResultLogic(int requestCode, int resultCode, Intent data) {
		// With payType 1 and no productCode, results follow the same controller path as payType 0.
		// Any other payType value drops the result.
		switch (counterPayType) {
			case 0:
				paymentServiceController.onActivityResult(requestCode, resultCode, data);
				break;
			case 1:
				if (!TextUtils.isEmpty(productCode)) {
					setResult(resultCode, data);
					finish();
				} else {
					paymentServiceController.onActivityResult(requestCode, resultCode, data);
				}
				break;
			case 2:
				setResult(resultCode, data);
				finish();
				break;
			default:
				break;
		}
	}

	public WeiXinSharePayReceiver receiver;

	private BatteryReceiver batteryReceiver;

	// 获取Intent参数
	private void getIntentData() {
		// Missing extras fall back to defaults: isCanback becomes false, which overrides the
		// field's true initializer. totalPrice becomes 0 and countDownTime -1.
		Intent intent = getIntent();
		orderId = intent.getStringExtra("orderId");
		hotelName = intent.getStringExtra("hotelName");
		weiXinProductName = intent.getStringExtra("weiXinProductName");
		totalPrice = intent.getDoubleExtra("totalPrice", 0);
		// 保留两位小数点
		totalPrice = PaymentUtil.doubleFormatReturnDouble(totalPrice);
		notifyUrl = intent.getStringExtra("notifyUrl");
		// Keeps the Intent notifyUrl so resolveGetTokenData can restore it when a refreshed token
		// carries an empty one.
		notifyUrlIng = notifyUrl;
		tradeToken = intent.getStringExtra("tradeToken");
		isCanback = intent.getBooleanExtra("isCanback", false);
		backConfirmContent = intent.getStringExtra("backConfirmContent");
		productId = intent.getStringExtra("productId");
		productCode = intent.getStringExtra("productCodeKey");
		counterPayType = intent.getIntExtra("payType", 0);
		//退保险金额
		cancelingCoverage = intent.getIntExtra("bundle_key_4_canceling_coverage", 0);
		pointSelected = intent.getBooleanExtra("bundle_key_4_point_selected", false);
		/**********增加信息***********/
		countDownTime = intent.getLongExtra("bundle_key_4_countdown_time", -1);
		countDownDesc = intent.getStringExtra("bundle_key_4_countdown_desc");
		companyCode = intent.getStringExtra("bundle_key_4_companycode");

	}

	// 初始化Dtatabus
	private void initDataBus() {
		paymentDataBus = new PaymentDataBus();
		paymentDataBus.setBizType(bizType);
		paymentDataBus.setNotifyUrl(notifyUrl);
		paymentDataBus.setTradeToken(tradeToken);
		paymentDataBus.setOrderId(orderId);
		paymentDataBus.setProductId(productId);
		paymentDataBus.setTotalPrice(totalPrice);
		paymentDataBus.setHotelName(hotelName);
		paymentDataBus.setWeiXinProductName(weiXinProductName);
		paymentDataBus.cancelingCoverage = cancelingCoverage;
		paymentDataBus.pointSelected = pointSelected;
		paymentDataBus.countDownDesc = countDownDesc;
		// Divided by 1000 and truncated, so 90500 becomes 90 and -1 becomes 0.
		paymentDataBus.countDownTime = (int) (countDownTime / (float) 1000);
		// The prepaid amount is rounded the same way as totalPrice before it is stored.
		double tempPrePayAmount = getIntent().getDoubleExtra("caPayAmount", 0);
		paymentDataBus.setCaPayAmount(PaymentUtil.doubleFormatReturnDouble(tempPrePayAmount));
		paymentDataBus.companyCode = companyCode;
	}

	// 加载布局
	private void loadContentView() {
		// The MVT flag is set before setContentView, ahead of inflating the layout and building
		// the controller.
		PaymentConfig.setPaymentMvtFlag(PaymentCountlyUtils.getPaymentMVTConfig());
		setContentView(R.layout.payment_counter_mvt_new);
	}

	// 初始化支付流程
	private void initServiceController() {
		// The state is instantiated before the button is attached and the view is initialised;
		// requestServerData rebuilds the controller through this method if it is null.
		paymentServiceController = new PaymentServiceController(this, paymentDataBus);
		paymentServiceController.instancePaymentServiceState();
		paymentServiceController.setConfirmPay(confirmPay);
		paymentServiceController.initPaymentServiceView();
	}

	/**
	 * When the local bank list is empty, a server request is issued, but the payment logic still
	 * starts immediately with whatever bank data the bus holds.
	 */
	@Override
	public void requestServerData() {
		// 从本地先取出所有的及持卡的银行
		SupportBankUtil.getSupportBankFromLocal(this,
				new SupportBankUtil.OnSupprotBankCallbackListener() {

					@Override
					public void supportBankCallBack(List<BankCardTypeInfo> bankCardTypeInfos) {
						if (bankCardTypeInfos != null && bankCardTypeInfos.size() > 0) {
							paymentDataBus.bankCardTypeInfos = bankCardTypeInfos;
						} else {
							SupportBankUtil.getSupportBankCardReq(AbsPaymentCounterActivity.this);
						}
						if (paymentServiceController == null) {
							initServiceController();
						}
						// 开始支付流程
						paymentServiceController.startPaymentServiceLogic();
					}
				});
	}

	private void initHeader() {
		title = (TextView) findViewById(R.id.payment_head_title);
		if (title != null) {
			title.setText(getString(R.string.payment_order_pay));
		}
	}

	// 倒计时布局
	private CountDownInfoLayout countDownInfoLayout;

	/**
	 * The detail header item is inflated without a parent and is only added to the list when the
	 * detail panel is first opened. The pay button starts disabled.
	 */
	private void initConfirmButton() {
		confirmPay = (AndroidLWavesTextView) findViewById(R.id.payment_counter_next);
		countDownInfoLayout = (CountDownInfoLayout) findViewById(R.id.ll_count_down_info);
		/**********付款详情**********/
		paymentDetailLl = (LinearLayout) findViewById(R.id.payment_detail_ll);
		paymentDetailLl.setOnClickListener(this);
		paymentDetailImg = (ImageView) findViewById(R.id.payment_detail_img);
		paymentDetailRel = (RelativeLayout) findViewById(R.id.payment_detail_list_view_rel);
		paymentDetailListView = (ListView) findViewById(R.id.payment_detail_list_view);
		paymentDetailHeaderItem = (RelativeLayout) LayoutInflater.from(this)
				.inflate(R.layout.payment_detail_header_item, null);
		paymentDetailHeaderItemImg = (ImageView) paymentDetailHeaderItem
				.findViewById(R.id.payment_detail_header_item_img);
		paymentDetailHeaderItemImg.setOnClickListener(this);
		paymentDetailRel.setOnClickListener(this);
		/**********付款详情**********/

		confirmPay.setOnClickListener(this);
		confirmPay.setEnabled(false);
		confirmPay.setVisibility(View.VISIBLE);
		paymentDataBus.countDownInfoLayout = countDownInfoLayout;
		//判断是否展示倒计时
		if (paymentDataBus.countDownTime > 0) {
			countDownInfoLayout.setVisibility(View.VISIBLE);
			countDownInfoLayout.setCountDownTime(paymentDataBus.countDownTime);
			countDownInfoLayout.startCountDown();
		}else{
			countDownInfoLayout.setVisibility(View.GONE);
		}
		//根据CA是否开启切换分割线
		if (paymentDataBus.isCAOpen()) {
			countDownInfoLayout.hideOrShowSplitView(true);
		} else {
			countDownInfoLayout.hideOrShowSplitView(false);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sends the page-open spot and the pay-method info on every resume, not only the first.
		PaymentCountlyUtils.sendPageOpen("paymentPage", getClass().getSimpleName());
		PayMethodUtil.countlyInfo("paymentPage", paymentDataBus);
	}

	/**
	 * Detail-panel clicks toggle the panel before the window-lock check, so they still work while
	 * the window is locked. For the pay button, true marks the click as coming from the user.
	 */
	@Override
	public void onClick(View v) {

		/**
		 * 付款详情——点击事件 start
		 */
		if (v.getId() == R.id.payment_detail_ll || v.getId() == R.id.payment_detail_header_item_img
				|| v.getId() == R.id.payment_detail_list_view_rel) {
			clickPaymentDetail();
		}

		/**
		 * 付款详情——点击事件 end
		 */
		if (isWindowLocked()) {
			// 窗口被锁定直接返回
			return;
		} else if (v == null) {
			return;
		} else if (v.getId() == R.id.payment_counter_next) {
			// 付款按钮点击，参数true表示由用户点击触发
			paymentServiceController.onPayClickEvent(true);
		} else {
			// 执行父类
			super.onClick(v);
		}
	}

	/**
	 * The adapter is created on first expand from the sub-order details held at that moment. The
	 * header view is added only then, because later expands skip the null-adapter branch.
	 */
	private void clickPaymentDetail() {
		if (paymentDetailRel.getVisibility() == View.VISIBLE) {
			paymentDetailRel.setVisibility(View.GONE);
			paymentDetailImg.setImageResource(R.drawable.payment_detail_down);
		} else {
			if (paymentDetailAdapter == null) {
				paymentDetailAdapter = new PaymentDetailAdapter(AbsPaymentCounterActivity.this,
						paymentDataBus.getSubOrderDetails());
				paymentDetailListView.setAdapter(paymentDetailAdapter);
				paymentDetailListView.addHeaderView(paymentDetailHeaderItem);
				paymentDetailAdapter.notifyDataSetChanged();
			}
			paymentDetailRel.setVisibility(View.VISIBLE);
			paymentDetailImg.setImageResource(R.drawable.payment_detail_up);
		}
	}

	/**
	 * The controller and the auto-forward check see the response before the base class handles it.
	 */
	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> t) {
		processTask(request, t);
		super.onTaskPost(request, t);
	}

	// 各任务的主要逻辑实现
	public void processTask(ElongRequest request, IResponse<?> t) {
		// Once the controller has processed the response, payType 1 with a productCode looks for
		// the first pay method whose productCode matches. frontPayFlag limits the forward to one
		// per activity instance.
		paymentServiceController.processTask(request, t);
		//判断是否需要直接响应productCode的支付方式，如果有，唤起支付
		if (counterPayType == 1) {
			if (!TextUtils.isEmpty(productCode)) {
				List<PaymentSortInfo> paySortMethods = paymentDataBus.list4ApiPaySortMethods;
				if (paySortMethods != null && paySortMethods.size() > 0) {
					for (PaymentSortInfo temp : paySortMethods) {
						if (temp != null && !frontPayFlag && productCode.equals(temp.productCode)) {
							unifyCashierLogic(temp);
							frontPayFlag = true;
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * 展示不同的价格详情
	 */
	protected void setPriceInfo() {
		// Uses the bus total rather than the field, so a price refreshed by resolveGetTokenData is
		// what gets shown, labelled as the order total.
		setPriceData("￥ " + MathUtils.doubleFormat(paymentDataBus.getTotalPrice()), "订单总价");
	}

	// 设置不同的支付金额及描述文字
	protected void setPriceData(String totalPrice, String priceTag) {
		paymentServiceController.setPriceData(totalPrice, priceTag);
	}

	// 尝试重新获取token
	protected void tryRequestBefundTokenPopDialog() {
		PaymentUtil.showInfo(AbsPaymentCounterActivity.this, getString(R.string.payment_try_get_trade_token),
				new IHttpErrorConfirmListener() {

					@Override
					public void onHttpErrorConfirm(ElongRequest request) {
						tryRequestBefundToken();
					}

					@Override
					public void onHttpContinue(ElongRequest request) {
					}
				}, true);
	}

	/**
	 * Does not call super; every result goes through unifyCashResultLogic according to
	 * counterPayType.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		unifyCashResultLogic(requestCode, resultCode,data);
	}

	// 处理重新请求的token数据
	protected void resolveGetTokenData(JSONObject jsonTradeToken) {
		if (PaymentUtil.isEmptyString(jsonTradeToken)) {
			// 数据为空时弹窗提示重试
			tryRequestBefundTokenPopDialog();
		} else {
			// 不能丢失其他业务之前的数据
			if (jsonTradeToken.containsKey("notifyUrl")) {
				notifyUrl = jsonTradeToken.getString("notifyUrl");
			}
			if (PaymentUtil.isEmptyString(notifyUrl)) {
				notifyUrl = notifyUrlIng;
			}
			if (jsonTradeToken.containsKey("tradeNo")) {
				tradeToken = jsonTradeToken.getString("tradeNo");
			}
			if (jsonTradeToken.containsKey("totalPrice")) {
				totalPrice = jsonTradeToken.getDoubleValue("totalPrice");
				// 保留两位小数点
				totalPrice = PaymentUtil.doubleFormatReturnDouble(totalPrice);
				paymentDataBus.setTotalPrice(totalPrice);
			}
			//刷新价格
			setPriceInfo();
			paymentDataBus.setNotifyUrl(notifyUrl);
			paymentDataBus.setTradeToken(tradeToken);
			// Sub-orders are replaced only when the array is non-empty; an empty or missing list
			// keeps the previous details.
			if (jsonTradeToken.containsKey("subOrderList")) {
				JSONArray subOrderDetailArray = jsonTradeToken.getJSONArray("subOrderList");
				if (subOrderDetailArray != null && subOrderDetailArray.size() > 0) {
					List<SubOrderDetail> subOrderDetails = getListPersonByGson(subOrderDetailArray.toString());
					paymentDataBus.setSubOrderDetails(subOrderDetails);
				}
			}
			// For a sub-account order, the detail entry becomes visible, CA payment runs on the
			// controller, and pay products are requested again.
			if (SubAcountUtils.isSubAcount(paymentDataBus)) {
				paymentDetailLl.setVisibility(View.VISIBLE);
				paymentServiceController.CAPay();
				paymentServiceController.requestPayProds();
			}
		}
	}

	/**
	 * The initial ArrayList is discarded; the result is whatever Gson returns for the given JSON
	 * array string.
	 */
	public List<SubOrderDetail> getListPersonByGson(String jsonString) {
		List<SubOrderDetail> list = new ArrayList<SubOrderDetail>();
		Gson gson = new Gson();
		list = gson.fromJson(jsonString, new TypeToken<List<SubOrderDetail>>() {
		}.getType());
		return list;
	}

	// 业务线是否支持CA
	public boolean supportCA() {
		return isSupportCA();
	}

	// 业务线是否使用红包形式CA
	public boolean useHongbaoFormCA() {
		return isUseHongbaoFormCA();
	}

	// 业务线添加tips信息处理
	public void processBusinessView(Object data) {
		if (data instanceof Map<?, ?>) {
			initBizView((HashMap<String, View>) data);
			setPriceInfo();
		}
	}

	public void gotoSeeOrderInfo() {
		setPaymentCallback();
	}

	// 支付流程返回时，控制哪个界面
	public boolean showOrderDetailView() {
		return false;
	}

	// 处理添加的view
	private void initBizView(Map<String, View> tipsMap) {
		if (PaymentUtil.isEmptyString(tipsMap) || tipsMap.size() == 0) {
			return;
		}
		if (tipsMap.containsKey("addview_flag_foot1")) {
			foot1 = (TextView) tipsMap.get("addview_flag_foot1");
		}
		if (tipsMap.containsKey("addview_flag_foot2")) {
			foot2 = (TextView) tipsMap.get("addview_flag_foot2");
		}
		if (tipsMap.containsKey("addview_flag_emergency_view")) {
			emergencyView = (TextView) tipsMap.get("addview_flag_emergency_view");
		}
		if (tipsMap.containsKey("addview_flag_emergency_switch")) {
			emergencySwitch = (ImageView) tipsMap.get("addview_flag_emergency_switch");
		}
		if (tipsMap.containsKey("addview_flag_emergency_contaniner")) {
			emergencyContaniner = tipsMap.get("addview_flag_emergency_contaniner");
		}
		if (tipsMap.containsKey("addview_flag_order_totalprice")) {
			payment_order_totalprice = (TextView) tipsMap.get("addview_flag_order_totalprice");
		}
		if (tipsMap.containsKey("addview_flag_order_totalprice_tag")) {
			payment_order_totalprice_tag = (TextView) tipsMap.get("addview_flag_order_totalprice_tag");
		}
		if (tipsMap.containsKey("addview_flag_foot_special")) {
			footerSpecial = (TextView) tipsMap.get("addview_flag_foot_special");
		}
		if (tipsMap.containsKey("addview_flag_foot_title")) {
			footerTitle = (TextView) tipsMap.get("addview_flag_foot_title");
		}
	}

	// 业务线重写，获取并更新token信息
	public void tryRequestBefundToken() {
	}

	// 获取CA密码重置Intent
	@Deprecated
	protected Intent getCAPasswordResetActivityIntent(Context context) {
		return null;
	}

	// 是否支持红包形式CA支付
	protected boolean isUseHongbaoFormCA() {
		return false;
	}

	// 是否支持CA
	protected boolean isSupportCA() {
		return true;
	}

	// 信用卡页面
	@Deprecated
	public Class<?> getCreditCardPayActivity() {
		return null;
	}

	// 刷新视图
	private void refreshBusinessViewStyle() {
		// 设置Title样式
		setTitleStyle();
		// 设置付款按钮样式
		setButtonStyle();
		// 设置底部布局
		setFootViewStyle();
		// 设置个性化对象
		setCustomStyle();
	}

	protected void setFootViewStyle() {
	}

	protected void setButtonStyle() {
	}

	protected void setTitleStyle() {
	}

	protected void setCustomStyle() {
	}

	/**
	 * Invoked from gotoSeeOrderInfo; the default does nothing.
	 */
	protected void setPaymentCallback() {

	}

	/**
	 * When going back is not allowed, a dialog asks first. Confirming sends a click spot, then
	 * returns RESULT_CANCELED with bundlekey_pay_back_forward_key set to true and finishes;
	 * continuing keeps the user on the page.
	 */
	@Override
	public void back() {
		if (isCanback) {
			super.back();
		} else {
			if (StringUtils.isEmpty(backConfirmContent)) {
				backConfirmContent = getString(R.string.payment_view_order);
			}
			PaymentUtil.showInfo(AbsPaymentCounterActivity.this, getString(R.string.payment_pay_fillin_order_back),
					backConfirmContent, getString(R.string.payment_goon_pay), new IHttpErrorConfirmListener() {
						@Override
						public void onHttpErrorConfirm(ElongRequest request) {
							PaymentCountlyUtils.sendClickSpot("paymentPage",
									"back_checkorder");
							Intent data = new Intent();
							data.putExtra("bundlekey_pay_back_forward_key", true);
							setResult(RESULT_CANCELED, data);
							finish();
						}

						@Override
						public void onHttpContinue(ElongRequest request) {
						}
					});
		}
	}

	/**
	 * The controller gets the key event first; returning true consumes it before the base activity
	 * sees it.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (paymentServiceController.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Releases the bus before the controller, then nulls both, so neither may be used after
	 * onDestroy.
	 */
	private void releaseData() {
		paymentDataBus.releaseData();
		paymentServiceController.releaseData();
		paymentServiceController = null;
		paymentDataBus = null;
	}

	/**
	 * Receivers are unregistered before the data is released, then the countdown is stopped before
	 * the base class is destroyed.
	 */
	@Override
	protected void onDestroy() {
		WeiXinPayUtil.unRegistWeiXinSharePayReceiver(this);
		DeviceInfoUtil.unRegistBatterReciver(this, batteryReceiver);
		releaseData();
		countDownInfoLayout.stopCountDown();
		countDownInfoLayout = null;
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Requests pay products again after state is restored, since this class saves no state of its
	 * own.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		paymentServiceController.requestPayProds();
	}
}
