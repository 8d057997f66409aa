/*
 * Shows the user's hotel orders from the last six months that can still get check-in feedback, and
 * opens a web feedback page for one order. Each onResume calls requestServerOrders, and
 * processTask sends the returned order numbers to a second request; when the status list returns,
 * showList pairs orders with statuses and fills the list. The public requestToken takes an order
 * number and checks the stored tokens or the login state; requestFeedbackUrl then fetches a URL
 * template, and gotoFeedbackPage fills it in and opens a web view. Both chains share the loading
 * dialog, and orderNo, accessToken and refreshToken carry state between the async steps.
 */
package com.velralio.activity.myelong;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.BaseActivity;
import com.dp.android.elong.JSONAsyncTask;
import com.dp.android.elong.JSONInterfaceManager;
import com.dp.android.elong.R;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.ui.CustomDialogBuilder;
import com.velralio.activity.others.LoginActivity;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.adapter.HotelFeedBackStatusAdapter;
import com.velralio.android.taoflight.wxapi.WXSharedPreferencesTools;
import com.velralio.entity.FeedbackStatuEntity;
import com.velralio.entity.FeedbackStatusListEntity;
import com.velralio.entity.hotel.HotelOrderEntity;
import com.velralio.entity.hotel.HotelOrderListEntity;
import com.velralio.infrastructure.concurrent.BaseAsyncTask;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.CalendarUtils;
import com.velralio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 
 * 描述： 用户对退房的酒店进行反馈list
 * 
 */
public class MyElongUserFeedBackHotelListActivity extends BaseActivity {
	private ListView feedbackListView;
	private View noContentView;
	private CustomDialogBuilder dialogBuilder;
	/**
	 * Set from the order-list response and read again in showList, so it must be filled before the
	 * status list comes back.
	 */
	private HotelOrderListEntity hotelOrderList;
	private FeedbackStatusListEntity feedbackStatusListEntity;
	private String accessToken;
	private String refreshToken;
	/**
	 * Set in requestToken; gotoFeedbackPage will not build a URL while it is still 0.
	 */
	private long orderNo;
	/**
	 * Request code for the login screen, which both requestToken and gotoFeedbackPage can start.
	 */
	public final static int ACTIVITY_LOGIN = 0;

	@Override
	protected void initContentView() {
		setContentView(R.layout.myelong_hotel_feedback_list);
	}

	@Override
	protected void initViewByLocalData() {
		super.initViewByLocalData();
		setHeader(R.string.personal_feedback_hotel);
		feedbackListView = (ListView) findViewById(R.id.myelong_hotel_feedback_list);
		noContentView = findViewById(R.id.myelong_hotel_feedback_no_content);
	}

	/**
	 * 请求所有酒店的订单
	 */
	protected void requestServerOrders() {
		// The dialog stays up through the follow-up status request and is closed by showList or by
		// the empty-order path.
		showDialog();
		JSONObject param = JSONInterfaceManager.buildPublicJSONV3();
		if (param == null) {
			back();
			return;
		}
		try {
			param.put("isGetRequest", true);
			param.put("CardNo", User.getInstance().getCardNo());
			Calendar startDate = CalendarUtils.getCalendarInstance();
			startDate.add(Calendar.MONTH, -6);
			// The date is built as year-month-day with no zero padding; Calendar.MONTH is
			// zero-based, so one is added, and a month index of 2 is written as 3.
			StringBuffer sb = new StringBuffer();
			sb.append(startDate.get(Calendar.YEAR)).append("-").append(startDate.get(Calendar.MONTH) + 1).append("-")
					.append(startDate.get(Calendar.DAY_OF_MONTH)).toString();
			param.put("StartTime", sb);
			// Only page 0 with page size 20 is requested; no later pages are fetched here.
			param.put("OrderStatus", 0);
			param.put("FilterType", 0);
			param.put("PageSize", 20);
			param.put("PageIndex", 0);
		} catch (JSONException e) {
			e.printStackTrace();
			back();
			return;
		}
		// The id passed here is the value processTask switches on when this response arrives.
		JSONAsyncTask jsonAsyncTask = JSONAsyncTask.execTask(this, JSONTASK_GETHOTELORDERLIST,
				AppConstants.SERVER_URL_NEWMYELONG, "getHotelOrderList", param, this, 0, 1);
		addRunningTask(jsonAsyncTask);
	}

	/**
	 * Task ids for the server calls; in processTask each handler either starts the next call in
	 * its chain or shows a result.
	 */
	private static final int JSONTASK_GETHOTELORDERLIST = 1;
	private static final int JSONTASK_GETFEEDBACKSTATUSLIST = 2;
	private static final int JSONTASK_GETTOKEN = 3;
	private static final int JSONTASK_GETAPPCONFIG = 4;

	@Override
	protected void processTask(BaseAsyncTask task, Object result) {
		int type = task.getType();
		int id = task.getId();
		// Only type 0 tasks whose result passes checkNetworkResponse are handled; all other
		// results are ignored here.
		if (type == 0) {
			if (checkNetworkResponse(result, this, task)) {
				String jsonStr = ((JSONObject) result).toString();
				switch (id) {
				case JSONTASK_GETHOTELORDERLIST:
					hotelOrderList = JSON.parseObject(jsonStr, HotelOrderListEntity.class);
					// 取得 订单 orderNo list
					JSONArray ids = parserListOrderIds();
					// With no orders there are no ids to ask about, so the dialog is closed and
					// the prompt that leaves the screen is shown.
					if (ids == null || ids.size() < 1) {
						dismissDialog();
						showGetFeedbackStatusFailure();
					} else {
						requestFeedbackStatusList(ids);
					}

					break;
				case JSONTASK_GETFEEDBACKSTATUSLIST:
					feedbackStatusListEntity = JSON.parseObject(jsonStr, FeedbackStatusListEntity.class);
					showList();
					break;
				case JSONTASK_GETTOKEN:
					// Tokens from the response replace the held ones before the feedback URL is
					// fetched.
					accessToken = ((JSONObject) result).getString("AccessToken");
					refreshToken = ((JSONObject) result).getString("RefreshToken");
					requestFeedbackUrl();
					break;
				case JSONTASK_GETAPPCONFIG:
					// AppValue holds the URL template whose {0} to {8} placeholders
					// gotoFeedbackPage fills.
					String url = ((JSONObject) result).getString("AppValue");
					gotoFeedbackPage(url);
					break;
				default:
					break;
				}
			}
		}
	}

	private void showList() {
		dismissDialog();
		// Missing orders and missing statuses both lead to the same prompt, which closes the
		// screen when confirmed.
		if (hotelOrderList == null || hotelOrderList.getOrders() == null || hotelOrderList.getOrders().size() < 1) {
			showGetFeedbackStatusFailure();
		} else if (feedbackStatusListEntity == null || feedbackStatusListEntity.getFeedbackStatus() == null
				|| feedbackStatusListEntity.getFeedbackStatus().size() < 1) {
			showGetFeedbackStatusFailure();
		} else {
			ArrayList<HotelOrderEntity> showOrders = new ArrayList<HotelOrderEntity>();
			List<HotelOrderEntity> orders = hotelOrderList.getOrders();
			List<FeedbackStatuEntity> status = feedbackStatusListEntity.getFeedbackStatus();
			// Orders and statuses are paired by position, not looked up by id, and entry i is used
			// only when the order number as text equals the status order id. With 5 orders and 3
			// statuses, only the first 3 positions are checked.
			int len = Math.min(orders.size(), status.size());
			for (int i = 0; i < len; i++) {
				HotelOrderEntity order = orders.get(i);
				FeedbackStatuEntity statu = status.get(i);
				if (String.valueOf(order.getOrderNo()).equals(statu.getOrderId())) {
					int statuCode = statu.getFeedbackStatus();
					// Status codes 1 and 3 are left out; any other code and its description are
					// copied onto the order for the adapter.
					if (statuCode != 1 && statuCode != 3) {
						order.setFeedbackStatus(statuCode);
						order.setFeedbackStatusDesc(statu.getStatusDesc());
						showOrders.add(order);
					}
				}
			}

			// If no order passes, the list is hidden and the empty view is shown in place of a
			// dialog.
			if (showOrders.size() < 1) {
				feedbackListView.setVisibility(View.GONE);
				noContentView.setVisibility(View.VISIBLE);
			} else {
				HotelFeedBackStatusAdapter adapter = new HotelFeedBackStatusAdapter(this, showOrders);
				feedbackListView.setAdapter(adapter);
			}
		}
	}

	private void showGetFeedbackStatusFailure() {
		// Confirming the prompt leaves the screen through back().
		Utils.showInfo(this, getString(R.string.personal_feedback_hotel_null), null, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				back();
			}
		});
	}

	/**
	 * 请求用户提交过反馈的 orderIds
	 */
	private void requestFeedbackStatusList(JSONArray ids) {
		JSONObject param = JSONInterfaceManager.buildPublicJSONV3();
		if (param == null) {
			back();
			return;
		}
		try {
			param.put("CardNo", User.getInstance().getCardNo());
			// The order numbers are sent as strings, as parserListOrderIds builds them.
			param.put("orderNos", ids);
		} catch (JSONException e) {
			e.printStackTrace();
			back();
			return;
		}
		JSONAsyncTask jsonAsyncTask = JSONAsyncTask.execTask(this, JSONTASK_GETFEEDBACKSTATUSLIST,
				AppConstants.SERVER_URL_NEWMYELONG, "getFeedbackStatusList", param, this, 0, 1);
		addRunningTask(jsonAsyncTask);
	}

	/**
	 * Returns null when there are no orders; otherwise a JSON array of each order number as a
	 * string, in list order. For example, orders 101 and 102 give ["101","102"].
	 */
	private JSONArray parserListOrderIds() {
		JSONArray arr = null;
		if (hotelOrderList != null && hotelOrderList.getOrders() != null && hotelOrderList.getOrders().size() >= 1) {
			List<HotelOrderEntity> list = hotelOrderList.getOrders();
			int len = list.size();
			arr = new JSONArray();
			for (int i = 0; i < len; i++) {
				HotelOrderEntity order = list.get(i);
				arr.add("" + order.getOrderNo());
			}
		}
		return arr;
	}

	private void showDialog() {
		// Each call closes any showing loading dialog, then builds a new non-cancelable one and
		// replaces the reference.
		dismissDialog();
		dialogBuilder = new CustomDialogBuilder(this, CustomDialogBuilder.LOADING_DIALOG_IDS, 0);
		dialogBuilder.setCancelable(false);
		dialogBuilder.show();
	}

	private void dismissDialog() {
		if (dialogBuilder != null && dialogBuilder.isShowing()) {
			dialogBuilder.dismiss();
		}
	}

	/**
	 * 若WXSharedPreferencesTools中保存了Token,直接使用该Token;
	 * 否则已登录时直接请求反馈地址,未登录时跳转登录页
	 */
	public void requestToken(long orderNo) {
		// The dialog opened here is closed in gotoFeedbackPage or showCanotFeedbackInfo.
		showDialog();
		this.orderNo = orderNo;
		String wxToken = WXSharedPreferencesTools.getInstance().getToken(this);
		String wxRefreshToken = WXSharedPreferencesTools.getInstance().getRefreshToken(this);
		// The login check is skipped only when both stored tokens are present; if either is
		// missing, the session token decides.
		if (wxToken != null && wxRefreshToken != null) {
			accessToken = wxToken;
			refreshToken = wxRefreshToken;
			requestFeedbackUrl();
		} else {
			JSONObject param = JSONInterfaceManager.buildPublicJSON();
			if (param == null) {
				// If the public parameters can't be built, the URL is still requested, without a
				// login check.
				requestFeedbackUrl();
				return;
			}
			try {
				String sessionToken = User.getInstance().getSessionToken();
				// A non-empty session token counts as logged in; otherwise the login screen is
				// started and this flow stops here.
				if (!Utils.isEmptyString(sessionToken)) {
					requestFeedbackUrl();
				} else {
					Intent loginIntent = new Intent(MyElongUserFeedBackHotelListActivity.this, LoginActivity.class);
					loginIntent.putExtra("comefrom", 7);
					startActivityForResult(loginIntent, ACTIVITY_LOGIN);
				}

			} catch (JSONException e) {
				LogWriter.logException(BaseActivity.class.getSimpleName(), "", e);
				requestFeedbackUrl();
			}
		}
	}

	private void requestFeedbackUrl() {
		// If the parameters can't be built or the app key can't be added, the user gets the retry
		// message and no page opens.
		JSONObject param = JSONInterfaceManager.buildPublicJSONGet();
		if (param == null) {
			showCanotFeedbackInfo();
			return;
		}
		try {
			// The string resource names the config entry whose value is the URL template.
			param.put("AppKey", getString(R.string.android_checkinfeedbackurl));
		} catch (JSONException e) {
			LogWriter.sendCrashLogToServer(e, 0);
			showCanotFeedbackInfo();
			return;
		}
		JSONAsyncTask jsonAsyncTask = JSONAsyncTask.execTask(this, JSONTASK_GETAPPCONFIG, AppConstants.SERVER_URL_MTOOLS, "getAppConfig", param, this,
				0, 0);
		addRunningTask(jsonAsyncTask);
	}

	private void gotoFeedbackPage(String url) {
		dismissDialog();
		JSONObject header = JSONInterfaceManager.buildPublicJSON();
		// The public header supplies ChannelId and Version, and an orderNo of 0 means no order was
		// chosen, so either missing value ends in the retry message.
		if (Utils.isEmptyString(url) || Utils.isEmptyString(header) || orderNo == 0) {
			showCanotFeedbackInfo();
		} else {
			JSONObject headerJson = header.getJSONObject("Header");
			String sessionToken = User.getInstance().getSessionToken();
			// Without a session token the login screen opens instead of the page, because {8}
			// needs that token.
			if (StringUtils.isEmpty(sessionToken)) {
				Intent loginIntent = new Intent(MyElongUserFeedBackHotelListActivity.this, LoginActivity.class);
				loginIntent.putExtra("comefrom", 7);
				startActivityForResult(loginIntent, ACTIVITY_LOGIN);
			} else {
				// Missing tokens become empty strings so that {1} and {2} are still replaced.
				if (StringUtils.isEmpty(accessToken)) {
					accessToken = "";
				}
				if (StringUtils.isEmpty(refreshToken)) {
					refreshToken = "";
				}

				// {0} order number, {1} access token, {2} refresh token, {3} card number, {4}
				// channel id, {5} fixed 3, {6} version, {7} fixed 1, {8} session token. For
				// example, "...?o={0}" with orderNo 123 becomes "...?o=123".
				String s = url.replace("{0}", "" + orderNo).replace("{1}", accessToken).replace("{2}", refreshToken)
						.replace("{3}", "" + User.getInstance().getCardNo()).replace("{4}", headerJson.getString("ChannelId"))
						.replace("{5}", String.valueOf(3)).replace("{6}", headerJson.getString("Version")).replace("{7}", "1")
						.replace("{8}", sessionToken);

				Intent feedbackIntent = new Intent(MyElongUserFeedBackHotelListActivity.this, WebViewActivity.class);
				feedbackIntent.putExtra("title", getString(R.string.check_in_feed));
				feedbackIntent.putExtra("url", s);
				startActivity(feedbackIntent);
			}

		}
	}

	private void showCanotFeedbackInfo() {
		dismissDialog();
		Utils.showInfo(this, null, "无法进行反馈，请重试");

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both lists are reloaded on every resume, including after returning from the login or
		// feedback screens.
		requestServerOrders();
	}
}
