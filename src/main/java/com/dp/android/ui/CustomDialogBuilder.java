/*
 * Builds and drives a single Dialog whose layout and child views come from a caller-supplied array
 * of resource ids, indexed by the ID_ constants. The constructor inflates the layout, looks up the
 * title, message, content and button views, and wires the buttons to this object's onClick. It
 * then hides the optional parts. The setters show each part only when it is given content. show
 * and dismiss are both gated by an optional Observer; a click first passes an optional Validator,
 * then calls the matching listener and dismisses the dialog. Missing views in the layout are
 * tolerated at setup, but the title, content and button setters expect their views to exist.
 */
package com.dp.android.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dp.android.elong.IConfig;
import com.dp.android.elong.R;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.infrastructure.concurrent.ICustomDialog;

public class CustomDialogBuilder implements ICustomDialog, View.OnClickListener {
	/**
	 * Width modes read by show(): fixed is the screen width less 40 pixels, fill-parent is the
	 * full screen width, and wrap-content leaves the window's own width untouched.
	 */
	public static final int	WIDTH_FIXED = 0;
	public static final int	WIDTH_FILLPARENT = 1;
	public static final int	WIDTH_WRAPCONTENT = 2;

	private static final String	TAG = "CustomDialogBuilder";
	public static final int BUTTON_POSITIVE = 0;
	public static final int BUTTON_NEGATIVE = 1;
	public static final int BUTTON_CLOSE = 2;
	public static final int ID_MAINVIEW = 0;
	public static final int ID_TITLE_CONTAINER = 1;
	public static final int ID_TITLE = 2;
	public static final int ID_MESSAGE = 3;
	public static final int ID_CONTENTVIEW = 4;
	public static final int ID_POSITIVEBUTTON = 5;
	public static final int ID_NEGATIVEBUTTON = 6;
	public static final int ID_COLSE_BUTTON=7;
	public static final int ID_ELONGLOGOANIM=7;

	/**
	 * A ready-made id array for the loading dialog, in the same order as the ID_ index constants,
	 * so element 0 is the layout and elements 1 to 7 are the view ids.
	 */
	public static final int[] LOADING_DIALOG_IDS = { R.layout.loading_dialog, R.id.dialog_title_container, R.id.dialog_title, R.id.dialog_message,
			R.id.dialog_contentview, R.id.dialog_positive_button, R.id.dialog_negative_button, R.id.dialog_close_button };
	
	/**
	 * init must run before reset, because reset hides the views that init looks up.
	 */
	public CustomDialogBuilder(Context conTextview, int[] compoentIds, int widthType) {
		init(conTextview, compoentIds, widthType);
		reset();
	}
	
	public static final int[] LOADINGDYNAMICTIPS = { R.string.loadingDynamicTips10,
		R.string.loadingDynamicTips10, R.string.loadingDynamicTips10, R.string.loadingDynamicTips10,
		R.string.loadingDynamicTips10, R.string.loadingDynamicTips10, R.string.loadingDynamicTips10,
		R.string.loadingDynamicTips10, R.string.loadingDynamicTips10, R.string.loadingDynamicTips10};

	private void init(Context conTextview, int[] compoentIds, int widthType) {
		m_context = conTextview;
		m_widthType = widthType;
		Log.v(TAG, "CustomDialogBuilder==init");
		m_dialog = new Dialog(m_context);
		// The title feature has to be requested before setContentView below, which Android
		// requires.
		m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
		Window window = m_dialog.getWindow();
		// A transparent background, so only the inflated layout's own drawing is visible around
		// the content.
		window.setBackgroundDrawable(new ColorDrawable(0));
		
		LayoutInflater inflater = LayoutInflater.from(m_context);
		m_mainView = inflater.inflate(compoentIds[ID_MAINVIEW], null);
		m_dialog.setContentView(m_mainView);
		m_titleContainer = m_mainView.findViewById(compoentIds[ID_TITLE_CONTAINER]);
		m_title = (TextView) m_mainView.findViewById(compoentIds[ID_TITLE]);
		m_message = (TextView) m_mainView.findViewById(compoentIds[ID_MESSAGE]);
		if (null != m_message) {
			m_message.setMovementMethod(ScrollingMovementMethod.getInstance());
		}
		m_contentView = (ViewGroup) m_mainView.findViewById(compoentIds[ID_CONTENTVIEW]);
		m_positiveButton = m_mainView.findViewById(compoentIds[ID_POSITIVEBUTTON]);
		if (null != m_positiveButton) {
			m_positiveButton.setOnClickListener(this);
		}
		m_negativeButton = m_mainView.findViewById(compoentIds[ID_NEGATIVEBUTTON]);
		if (null != m_negativeButton) {
			m_negativeButton.setOnClickListener(this);
		}
		m_closeButton = m_mainView.findViewById(compoentIds[ID_COLSE_BUTTON]);
		if (null != m_closeButton) {
			m_closeButton.setOnClickListener(this);
		}
		m_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Returning true consumes the search key so it never reaches the dialog; all other
				// keys return false and keep their default handling.
				return keyCode == KeyEvent.KEYCODE_SEARCH;
			}
		});
	}

	/**
	 * Hides the title container, title, message, content area and positive and negative buttons,
	 * and clears the two button listeners. Each setter later reveals only what it fills in; the
	 * close button keeps the visibility its layout gives it.
	 */
	private void reset() {
		if (null != m_titleContainer) {
			m_titleContainer.setVisibility(View.GONE);
		}
		if (null != m_title) {
			m_title.setVisibility(View.GONE);
			m_title.setText(null);
		}
		if (null != m_message) {
			m_message.setVisibility(View.GONE);
			m_message.setText(null);
		}
		if (null != m_contentView) {
			m_contentView.setVisibility(View.GONE);
		}
		if (null != m_positiveButton) {
			m_positiveButton.setVisibility(View.GONE);
		}
		if (null != m_negativeButton) {
			m_negativeButton.setVisibility(View.GONE);
		}
		
		m_positiveButtonListener = null;
		m_negativeButtonListener = null;
	}

	public Context getContext() {
		return m_context;
	}

	public void setTitle(String title) {
		// A null title leaves the title hidden; unlike setMessage, this assumes the layout has
		// both a title container and a title view.
		if (null != title) {
			m_titleContainer.setVisibility(View.VISIBLE);
			m_title.setVisibility(View.VISIBLE);
			m_title.setText(title);
		}
	}

	public void setTitle(int resId) {
		setTitle(m_context.getString(resId));
	}

	public void setMessage(String message) {
		if (null != message && null != m_message) {
			m_message.setVisibility(View.VISIBLE);
			if (IConfig.getDebugOn()) {
				m_message.setMovementMethod(ScrollingMovementMethod.getInstance());
			}
			m_message.setText(message);
		}
	}

	public void setMessage(int resId) {
		setMessage(m_context.getString(resId));
	}

	/**
	 * Replaces any earlier child, so the content area holds at most the one view passed last.
	 */
	public void setContentView(View view) {
		if (null != view) {
			m_contentView.setVisibility(View.VISIBLE);
			m_contentView.removeAllViews();
			m_contentView.addView(view);
		}
	}

	public ViewGroup getContentContainer() {
		return m_contentView;
	}

	/**
	 * Assumes the layout has a positive button that is a TextView (or subclass), because its label
	 * is set through a cast.
	 */
	public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		m_positiveButton.setVisibility(View.VISIBLE);
		((TextView)m_positiveButton).setText(text);
		m_positiveButtonListener = listener;
	}

	public void setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
		setPositiveButton(m_context.getString(resId), listener);
	}

	public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		m_negativeButton.setVisibility(View.VISIBLE);
		((TextView)m_negativeButton).setText(text);
		m_negativeButtonListener = listener;
	}

	/**
	 * Unlike the other buttons, the close button takes no label; only its visibility and listener
	 * change.
	 */
	public void setCloseButton(DialogInterface.OnClickListener listener) {
		m_closeButton.setVisibility(View.VISIBLE);
		m_closeButtonListener = listener;
	}
	
	public void setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
		setNegativeButton(m_context.getString(resId), listener);
	}

	/**
	 * Called with BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_CLOSE before that button's listener
	 * runs; returning false vetoes the click and keeps the dialog open.
	 */
	public interface Validator {
		public boolean validate(int button);
	}

	public interface Observer {
		// 是否可以执行操作
		public boolean isAlive();
	}

	public void setObserver(Observer observer) {
		m_observer = observer;
	}

	public Dialog getDialog() {
		return m_dialog;
	}

	public void setWidthType(int widthType) {
		m_widthType = widthType;
	}

	public View getButton(int buttonType) {
		// Only the positive and negative buttons can be fetched; BUTTON_CLOSE and any other value
		// give null.
		return buttonType == BUTTON_POSITIVE ? m_positiveButton : (buttonType == BUTTON_NEGATIVE ? m_negativeButton : null);
	}

	public void setGravity(int gravity) {
		m_dialog.getWindow().setGravity(gravity);
	}

	public void show() {
		// When an observer reports it is no longer alive, nothing is shown.
		if (null != m_observer && !m_observer.isAlive()) {
			return;
		}
		if (m_dialog.isShowing()) {
			return;
		}
		Window window = m_dialog.getWindow();
		WindowManager.LayoutParams layout = window.getAttributes();
		switch (m_widthType) {
		case WIDTH_FILLPARENT:
		case WIDTH_FIXED:
			window = m_dialog.getWindow();
			layout = window.getAttributes();
			// Example: on a 720-pixel-wide display, WIDTH_FIXED gives 680 and WIDTH_FILLPARENT
			// gives 720.
			layout.width = window.getWindowManager().getDefaultDisplay().getWidth() - (m_widthType == WIDTH_FIXED ? 40 : 0);
			window.setAttributes(layout);
			break;
		case WIDTH_WRAPCONTENT:
			break;
		}
		// Failures while showing are logged with code 0 rather than thrown to the caller.
		try {
			m_dialog.show();
		} catch (Exception e) {
			LogWriter.logException(TAG, 0, e);
		}
	}

	public void dismiss() {
		if (null != m_observer && !m_observer.isAlive()) {
			return;
		}
		if (!m_dialog.isShowing()) {
			return;
		}
		// A dialog whose activity is already finishing is left alone instead of being dismissed.
		if (m_context instanceof Activity && ((Activity) m_context).isFinishing()) {
			return;
		}
		try {
			m_dialog.dismiss();
		} catch (Exception e) {
			LogWriter.logException(TAG, -1, e);
		}
	}

	@Override
	public void onClick(View v) {
		// Each button follows the same rule: a validator veto returns early and keeps the dialog
		// open, otherwise the listener, if any, runs and the dialog is then dismissed.
		if (v == m_positiveButton) {
			if (null == m_validator || m_validator.validate(BUTTON_POSITIVE)) {
				if (null != m_positiveButtonListener) {
					m_positiveButtonListener.onClick(m_dialog, DialogInterface.BUTTON_POSITIVE);
				}
			} else {
				return;
			}
		} else if (v == m_negativeButton) {
			if (null == m_validator || m_validator.validate(BUTTON_NEGATIVE)) {
				if (null != m_negativeButtonListener) {
					m_negativeButtonListener.onClick(m_dialog, DialogInterface.BUTTON_NEGATIVE);
				}
			} else {
				return;
			}
		} else if (v == m_closeButton) {
			if (null == m_validator || m_validator.validate(BUTTON_CLOSE)) {
				if (null != m_closeButtonListener) {
					// The close listener gets DialogInterface.BUTTON_NEGATIVE as its button code,
					// while the validator was asked with BUTTON_CLOSE.
					m_closeButtonListener.onClick(m_dialog, DialogInterface.BUTTON_NEGATIVE);
				}
			} else {
				return;
			}
		}
		// Clicks that pass the validator always end here, even when no listener is set.
		dismiss();
	}

	public void setValidator(Validator validator) {
		m_validator = validator;
	}

	private Context m_context;
	private Dialog m_dialog;
	private View m_mainView;
	private View m_titleContainer;
	private TextView m_title;
	private TextView m_message;
	private View m_closeButton;
	private ViewGroup m_contentView;
	private View m_positiveButton;
	private View m_negativeButton;
	private DialogInterface.OnClickListener m_positiveButtonListener;
	private DialogInterface.OnClickListener m_negativeButtonListener;
	private DialogInterface.OnClickListener m_closeButtonListener;
	private Observer m_observer;
	private int m_widthType;
	private Validator m_validator;

	/* 接口 start */
	@Override
	public void setCancelable(boolean cancelable) {
		// The only method here that checks m_dialog for null; init always creates it, so this
		// branch is taken after construction.
		if (null != m_dialog) {
			m_dialog.setCancelable(cancelable);
		}
	}

	@Override
	public boolean isShowing() {
		return m_dialog.isShowing();
	}
	/* 接口 end */
}
