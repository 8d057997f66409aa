/*
 * Shows a platform Dialog built from a shared settings object. show() first checks whether a
 * repeat is allowed; initDialog() then dismisses any previous dialog and builds a new one from the
 * inflated dialog layout; showDialog() puts it on screen only if there is no observer or the
 * observer is alive. Settings are read again at each show(), so the same settings object drives
 * every rebuild. The class is its own click listener for the three buttons and the close view, and
 * a click always dismisses first, then calls the matching listener from the settings with the
 * dismissed dialog.
 */
package com.velralio.taoflight.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velralio.android.taoflight.R;
import com.velralio.taoflight.utils.Utils;

public class NormalInfoDialog implements View.OnClickListener {
    /**
     * Same value as the literal 40 that initDialog subtracts from the screen width for widthType
     * 0.
     */
    private static final int FIXED_VALUE = 40;
    /**
     * Fraction of screen width used for widthType 2; for a 1080 px screen the dialog is (int)
     * 780.48 = 780 px wide.
     */
    private static final double PROPORTION = 0.722666667;
    /**
     * Width modes matched by the numeric cases in initDialog: 0 is screen width minus 40 px, 1 is
     * the full screen width, 2 is a fraction of it.
     */
    private static final int WIDTH_FILLPARENT = 1;
    private static final int WIDTH_FIXED = 0;
    public static final int WIDTH_WRAPCONTENT = 2;
    private final Context m_Context;
    /**
     * Replaced on every initDialog that gets past the null settings check; null until the first
     * show().
     */
    private Dialog m_dialog;
    private final BuildCustomDialogSetting m_dialogSetting;

    /**
     * Lets the owner veto showing: when set, a dialog is shown only while isAlive() returns true,
     * and a repeat show() over a visible dialog is refused while it does.
     */
    public interface Observer {
        boolean isAlive();
    }

    /**
     * Plain holder filled by NormalInfoDialogBuilder; empty or null texts hide the matching views,
     * and a null listener makes the matching click only dismiss.
     */
    static class BuildCustomDialogSetting {
        public DialogInterface.OnClickListener closeButtonListner;
        public boolean cancelable;
        public String message;
        public DialogInterface.OnClickListener negativeButtonListner;
        public String negativeButtonText;
        public DialogInterface.OnClickListener neutralButtonListner;
        public String neutralButtonText;
        public Observer observer;
        public View otherView;
        public DialogInterface.OnClickListener positiveButtonListner;
        public String positiveButtonText;
        public String title;

        public boolean showCloseImageButton;

        public int widthType;

        BuildCustomDialogSetting() {
            // Default width mode 2, the screen-fraction width.
            this.widthType = 2;
            this.showCloseImageButton = false;
        }
    }

    public NormalInfoDialog(Context context, BuildCustomDialogSetting dialogSetting) {
        this.m_dialogSetting = dialogSetting;
        this.m_Context = context;
    }

    /**
     * The checks run in this order because initDialog also dismisses the old dialog, so it must
     * not run when canShowDialog refuses.
     */
    public void show() {
        if (canShowDialog() && initDialog()) {
            showDialog();
        }
    }

    /**
     * A repeat show() while a dialog is on screen is refused only when an observer reports alive.
     * With no observer, the dialog on screen is dismissed and a new Dialog is built in its place.
     */
    private boolean canShowDialog() {
        if (isShowing() && this.m_dialogSetting.observer != null) {
            return !this.m_dialogSetting.observer.isAlive();
        }
        return true;
    }

    /**
     * Returns true only after the layout was inflated and bound. It returns false when settings or
     * the window are null or inflation throws; in that last case the fresh Dialog stays in
     * m_dialog unshown.
     */
    private boolean initDialog() {
        boolean initialized = false;
        if (this.m_dialogSetting != null) {
            // Dismissing before m_dialog is replaced keeps the previous dialog from staying on
            // screen with no reference left to close it.
            dismiss();
            this.m_dialog = new Dialog(this.m_Context);
            this.m_dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                        KeyEvent event) {
                    // Consumes only key code 84 so it never reaches the dialog; every other key
                    // gets the default handling.
                    return keyCode == 84;
                }
            });
            // Window features must be requested before content is set, so this comes ahead of
            // setContentView below.
            this.m_dialog.requestWindowFeature(1);
            this.m_dialog.setCancelable(this.m_dialogSetting.cancelable);
            Window window = this.m_dialog.getWindow();
            if (window != null) {
                View view = null;
                try {
                    view = LayoutInflater.from(this.m_Context).inflate(
                            R.layout.dialog, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                // A transparent window background means only the inflated layout's own background
                // shows.
                window.setBackgroundDrawable(new ColorDrawable(m_Context
                        .getResources().getColor(android.R.color.transparent)));
                window.setContentView(view);
                // Any widthType other than 0, 1 or 2 leaves the window's width attribute as the
                // platform set it.
                switch (this.m_dialogSetting.widthType) {
                case 0:
                case 1:
                    WindowManager.LayoutParams params = window.getAttributes();
                    // Example: on a 1080 px screen, widthType 0 gives 1040 px and widthType 1
                    // gives 1080 px.
                    params.width = (Utils.getScreenWidth(this.m_Context) - (this.m_dialogSetting.widthType == 0 ? 40
                            : 0));
                    window.setAttributes(params);
                    break;
                case 2:
                    WindowManager.LayoutParams windowParams = window.getAttributes();
                    int screenWidth = (int) (PROPORTION * Utils
                            .getScreenWidth(this.m_Context));
                    windowParams.width = screenWidth;
                    window.setAttributes(windowParams);
                    break;
                }
                // Views are bound after the window width is set, and only when inflation
                // succeeded.
                initViews(view);
                return true;
            }
        }
        return initialized;
    }

    /**
     * The observer is checked again here. When canShowDialog let a repeat through because
     * isAlive() was false, this check keeps the rebuilt dialog off screen, so the net effect is
     * only to dismiss the old one. An exception from show() is printed and swallowed.
     */
    private void showDialog() {
        if (this.m_dialog != null
                && (this.m_dialogSetting.observer == null || this.m_dialogSetting.observer
                        .isAlive())) {
            try {
                this.m_dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds the settings to the freshly inflated layout. Each view is looked up by id and skipped
     * when missing, so the layout may omit any of them.
     */
    private void initViews(View view) {
        View dialog_title_container = view
                .findViewById(R.id.dialog_title_container);
        TextView dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_message = (TextView) view
                .findViewById(R.id.dialog_message);
        ViewGroup dialog_contentview = (ViewGroup) view
                .findViewById(R.id.dialog_contentview);
        TextView dialog_positive_button = (TextView) view
                .findViewById(R.id.dialog_positive_button);
        TextView dialog_negative_button = (TextView) view
                .findViewById(R.id.dialog_negative_button);
        View button_split_line = view.findViewById(R.id.button_split_line);
        View closeImageView = view.findViewById(R.id.dialog_close_button);

        View dialog_content_split_line = view
                .findViewById(R.id.dialog_content_split_line);
        View dialog_title_span = view.findViewById(R.id.dialog_title_span);
        View dialog_content_span = view.findViewById(R.id.dialog_content_span);

        TextView dialog_neutral_button = (TextView) view
                .findViewById(R.id.dialog_neutral_button);

        if (dialog_title != null) {
            // The span and container are only made visible here, never hidden, so with an empty
            // title they keep whatever visibility the inflated layout gives them.
            if (TextUtils.isEmpty(this.m_dialogSetting.title)) {
                dialog_title.setVisibility(View.GONE);
            } else {
                dialog_title.setText(this.m_dialogSetting.title);
                dialog_title.setVisibility(View.VISIBLE);
                if (dialog_title_span != null) {
                    dialog_title_span.setVisibility(View.VISIBLE);
                }
                if (dialog_title_container != null) {
                    dialog_title_container.setVisibility(View.VISIBLE);
                }
            }
        }

        if (dialog_message != null) {
            if (TextUtils.isEmpty(this.m_dialogSetting.message)) {
                dialog_message.setVisibility(View.GONE);
            } else {
                dialog_message.setText(this.m_dialogSetting.message);
                dialog_message.setVisibility(View.VISIBLE);
                if (dialog_content_span != null) {
                    dialog_content_span.setVisibility(View.VISIBLE);
                }
            }

        }
        // The click listener is attached whether or not the button is visible.
        if (dialog_positive_button != null) {
            if (TextUtils.isEmpty(this.m_dialogSetting.positiveButtonText)) {
                dialog_positive_button.setVisibility(View.GONE);
            } else {
                dialog_positive_button.setVisibility(View.VISIBLE);
                dialog_positive_button
                        .setText(this.m_dialogSetting.positiveButtonText);
            }
            dialog_positive_button.setOnClickListener(this);
        }
        if (dialog_negative_button != null) {
            if (TextUtils.isEmpty(this.m_dialogSetting.negativeButtonText)) {
                dialog_negative_button.setVisibility(View.GONE);
            } else {
                dialog_negative_button.setVisibility(View.VISIBLE);
                dialog_negative_button
                        .setText(this.m_dialogSetting.negativeButtonText);
                // The split line between the buttons depends only on the negative button having
                // text.
                if (button_split_line != null) {
                    button_split_line.setVisibility(View.VISIBLE);
                }
            }
            dialog_negative_button.setOnClickListener(this);
        }
        if (dialog_neutral_button != null) {
            if (TextUtils.isEmpty(this.m_dialogSetting.neutralButtonText)) {
                dialog_neutral_button.setVisibility(View.GONE);
            } else {
                dialog_neutral_button.setVisibility(View.VISIBLE);
                dialog_neutral_button
                        .setText(this.m_dialogSetting.neutralButtonText);
            }
            dialog_neutral_button.setOnClickListener(this);
        }

        // Only a shown close view gets this object as listener, and showing it also hides the
        // content split line.
        if (closeImageView != null) {
            if (this.m_dialogSetting.showCloseImageButton) {
                closeImageView.setVisibility(View.VISIBLE);
                closeImageView.setOnClickListener(this);
                if (dialog_content_split_line != null) {
                    dialog_content_split_line.setVisibility(View.GONE);
                }
            } else {
                closeImageView.setVisibility(View.GONE);
            }
        }
        // The custom view replaces anything already in the container; the message, if set, is
        // still shown as well.
        if (dialog_contentview != null && this.m_dialogSetting.otherView != null) {
            dialog_contentview.setVisibility(View.VISIBLE);
            dialog_contentview.removeAllViews();
            dialog_contentview.addView(this.m_dialogSetting.otherView);
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    public void dismiss() {
        if (isShowing()) {
            this.m_dialog.dismiss();
        }
    }

    private boolean isShowing() {
        if (this.m_dialog != null) {
            return this.m_dialog.isShowing();
        }
        return false;
    }

    /**
     * Dismisses before dispatching, so a listener that opens another dialog does so after this one
     * is gone; the listener receives the dismissed Dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
        case R.id.dialog_negative_button:
            if (this.m_dialogSetting.negativeButtonListner != null) {
                this.m_dialogSetting.negativeButtonListner.onClick(this.m_dialog,
                        DialogInterface.BUTTON_NEGATIVE);
            }
            break;

        case R.id.dialog_positive_button:
            if (this.m_dialogSetting.positiveButtonListner != null) {
                this.m_dialogSetting.positiveButtonListner.onClick(this.m_dialog,
                        DialogInterface.BUTTON_POSITIVE);
            }
            break;

        case R.id.dialog_neutral_button:
            if (this.m_dialogSetting.neutralButtonListner != null) {
                this.m_dialogSetting.neutralButtonListner.onClick(this.m_dialog,
                        DialogInterface.BUTTON_NEUTRAL);
            }
            break;

        // The close view also reports BUTTON_NEGATIVE, so a listener shared with the negative
        // button cannot tell the two apart by the which argument.
        case R.id.dialog_close_button:// 关闭按钮，可以做相应的处理
            if (this.m_dialogSetting.closeButtonListner != null) {
                this.m_dialogSetting.closeButtonListner.onClick(this.m_dialog,
                        DialogInterface.BUTTON_NEGATIVE);
            }
            break;
        default:
            break;
        }
    }
}
