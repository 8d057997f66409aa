/*
 * Collects static helpers for payment screens: emptiness checks, confirm dialogs and toasts,
 * two-decimal money formatting, object persistence to a file path, screen and keyboard helpers,
 * URL-safe Base64, and pass-throughs to experiment config and card-number decoding. The showInfo
 * overloads all end in the five-argument one, which builds a non-cancelable dialog and sends
 * button presses to an IHttpErrorConfirmListener. saveObject and restoreObject form a pair: what
 * one writes to a path with Java serialization, the other reads back. Both log failures through
 * PaymentLogWriter instead of throwing.
 */
package com.velralio.payment.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.velralio.android.payment.R;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.utils.MVTTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Map;

/**
 * 支付通用工具
 */
public class PaymentUtil {

	/**
	 * Null, whitespace-only strings and empty collections or maps count as empty; any other
	 * object, including an empty array, does not.
	 */
	public static boolean isEmptyString(Object obj) {
		if (obj == null) {
			return true;
		}
		if (obj instanceof String) {
			return ((String) obj).trim().length() == 0;
		}
		if (obj instanceof Collection) {
			return ((Collection<?>) obj).isEmpty();
		}
		if (obj instanceof Map) {
			return ((Map<?, ?>) obj).isEmpty();
		}
		return false;
	}

	public static void showInfo(Context context, String msg) {
		showInfo(context, msg, null);
	}

	public static void showInfo(Context context, String msg, IHttpErrorConfirmListener listener) {
		showInfo(context, msg, listener, false);
	}

	/**
	 * @param showContinue 同时显示取消按钮（回调 onHttpContinue）
	 */
	public static void showInfo(Context context, String msg, IHttpErrorConfirmListener listener,
			boolean showContinue) {
		// The confirm text always comes from payment_confirm. The cancel text is passed as
		// continueText only when showContinue is set, so the dialog gets one or two buttons.
		showInfo(context, msg, context.getString(R.string.payment_confirm),
				showContinue ? context.getString(R.string.payment_cancel) : null, listener);
	}

	/**
	 * 确认按钮回调 onHttpErrorConfirm，继续按钮回调 onHttpContinue
	 */
	public static void showInfo(Context context, String msg, String confirmText, String continueText,
			final IHttpErrorConfirmListener listener) {
		// Nothing is shown for an activity that is finishing; a context that is not an Activity
		// skips this check.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(msg);
		// Back presses and outside taps cannot close the dialog, so it is closed only through a
		// button, and each button calls its listener method.
		builder.setCancelable(false);
		builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (listener != null) {
					// The request argument is null because these dialogs are not tied to a
					// request.
					listener.onHttpErrorConfirm(null);
				}
			}
		});
		if (continueText != null) {
			builder.setNegativeButton(continueText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					if (listener != null) {
						listener.onHttpContinue(null);
					}
				}
			});
		}
		builder.show();
	}

	public static void showToast(Context context, String msg, boolean center) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		if (center) {
			toast.setGravity(Gravity.CENTER, 0, 0);
		}
		toast.show();
	}

	/**
	 * 保留两位小数（四舍五入）
	 */
	public static double doubleFormatReturnDouble(double value) {
		// Going through Double.toString keeps the decimal text: 2.675 becomes 2.68, whereas new
		// BigDecimal(2.675) would give 2.67.
		return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static String doubleFormat(double value) {
		// With the pattern #0.00 there is at least one integer digit and exactly two decimals, so
		// 5 formats as 5.00 and 0.5 as 0.50.
		return new DecimalFormat("#0.00").format(doubleFormatReturnDouble(value));
	}

	public static Object restoreObject(String path) {
		File file = new File(path);
		// A missing file yields null, just as a failed read or deserialization does, so callers
		// cannot tell these cases apart.
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream in = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			in = new ObjectInputStream(fis);
			return in.readObject();
		} catch (Exception e) {
			PaymentLogWriter.logException("PaymentUtil", "restoreObject", e);
			return null;
		} finally {
			// Closing the object stream also closes the file stream under it. fis is closed on its
			// own only when the ObjectInputStream could not be built.
			if (in != null) {
				try {
					in.close();
				} catch (Exception ignored) {
				}
			} else if (fis != null) {
				try {
					fis.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	public static void saveObject(String path, Object obj) {
		ObjectOutputStream out = null;
		try {
			// An existing file at path is overwritten.
			out = new ObjectOutputStream(new FileOutputStream(path));
			out.writeObject(obj);
		} catch (Exception e) {
			PaymentLogWriter.logException("PaymentUtil", "saveObject", e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception ignored) {
				}
			}
		}
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5
		// + 0.5, which gives 28px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenHeight(Activity activity) {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}

	public static void hideSoftKeyboard(Activity activity) {
		View focus = activity.getCurrentFocus();
		// Without a focused view there is no window token to pass, so the keyboard is left as it
		// is.
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public static void releaseActivity(Activity activity) {
	}

	/**
	 * 代付链接参数：UTF-8 JSON 的 URL 安全 Base64
	 */
	public static String wxSharePayEncoding(String json) {
		try {
			// URL_SAFE swaps + and / for - and _, and NO_WRAP leaves out line breaks, so the
			// result fits in a URL parameter. Any exception yields an empty string.
			return Base64.encodeToString(json.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}

	public static String getMVTVersionConfig(String expId, String varId, String defaultValue) {
		// MVTTools resolves the value, and defaultValue is passed to it as the fallback.
		return MVTTools.getMvtExpVarValue(expId, varId, defaultValue);
	}

	/**
	 * 银行卡号解密，与应用的 Utils.decodingAndDecrypt 相同
	 */
	public static String decodingAndDecrypt(String str) {
		return com.dp.android.elong.Utils.decodingAndDecrypt(str);
	}
}
