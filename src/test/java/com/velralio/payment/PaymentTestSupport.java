package com.velralio.payment;

import static com.velralio.taoflight.ScreenShots.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dp.android.elong.Utils;
import com.velralio.payment.utils.UserClientUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Map;
import java.util.WeakHashMap;

import stubs.server.StandInServer;

/**
 * Shared steps of the payment tests: the stand-in server, a logged-in member, the order's intent, waiting for
 * the network, dialogs, WeChat on the device.
 */
public final class PaymentTestSupport {

	static final String ORDER = "HO20261217001";
	static final String TRADE_NO = "T20261217001";

	private PaymentTestSupport() {
	}

	/** Installs WeChat on the device: its launch page (package com.tencent.mm) resolves. */
	public static void installWeChat() {
		ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addActivityIfNotPresent(launcher);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		packages.addIntentFilterForActivity(launcher, filter);
	}

	static StandInServer startServer() {
		StandInServer server = new StandInServer().start();
		Utils.setServerURL(server.url());
		return server;
	}

	/** The member the host app reports as logged in (0 = logged out). */
	static void login(final long cardNo) {
		UserClientUtil.setUserClient(cardNo == 0 ? null : new UserClientUtil.UserClient() {
			public boolean isLogin() {
				return true;
			}

			public long getCardNo() {
				return cardNo;
			}

			public String getPassword() {
				return "";
			}

			public void setHasSetPwdForCashAccount(boolean hasSet) {
			}

			public boolean isHasSetPwdForCashAccount() {
				return true;
			}

			public String getSessionToken() {
				return "token-" + cardNo;
			}

			public String getProxy() {
				return "";
			}
		});
	}

	static Intent orderIntent(String orderId, String tradeNo, double total) {
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
				SampleHotelPaymentCounterActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("tradeToken", tradeNo);
		intent.putExtra("totalPrice", total);
		intent.putExtra("notifyUrl", "http://notify.example/hotel");
		return intent;
	}

	private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		CONTROLLERS.put(controller.get(), controller);
		return controller.get();
	}

	/**
	 * Hands a child page's result back to the page that started it, as Android does: the parent is paused
	 * while the child runs, gets onActivityResult, then resumes.
	 */
	static void deliver(Activity parent, ShadowActivity.IntentForResult started, Activity child) {
		ActivityController<?> controller = CONTROLLERS.get(parent);
		controller.pause();
		shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		controller.resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the server has answered this action n times in all. */
	static void waitForAnswers(StandInServer server, String action, long n) {
		waitUntil(() -> server.received().stream().filter(c -> action.equals(c.action) && c.answer != null).count() >= n
				&& ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
	}

	/** The latest message dialog shown (the loading dialog left out). */
	static AlertDialog latestAlert() {
		AlertDialog latest = null;
		for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && !(d instanceof ProgressDialog)) {
				latest = (AlertDialog) d;
			}
		}
		return latest;
	}

	static String latestAlertMessage() {
		AlertDialog dialog = latestAlert();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	/** Presses a button of the latest alert dialog. */
	static void press(int which) {
		latestAlert().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static boolean visible(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
