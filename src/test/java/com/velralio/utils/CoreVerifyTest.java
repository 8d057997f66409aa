/*
 * Builds a form in code, four EditTexts with fixed ids and a CustomRelativeLayout row holding a
 * label and an EditText, then runs EVerify with one rule per field. The callback records success,
 * or the failed rule and the view ids, and asks EVerify to show its toast for that failure. The
 * failing case shows that the rule reported is the first failing one in the order the rules were
 * added, while the ids cover every field that failed.
 */
package com.velralio.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dp.android.widget.CustomRelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Form validation: EVerify over the fields of a screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreVerifyTest {

    /**
     * Small fixed ids so the fields can be found by id; ROW is the id of the row container, not of
     * its EditText.
     */
    private static final int NAME = 11, EMAIL = 12, PHONE = 13, PASSWORD = 14, ROW = 15;

    private Activity activity;
    /**
     * -2 marks that no failure has been reported.
     */
    private int failedRule = -2;
    private int[] failedIds;
    private boolean succeeded;

    private final EVerify.IValidateCallback callback = new EVerify.IValidateCallback() {
        @Override
        public void onValidateSuccess() {
            succeeded = true;
        }

        @Override
        public void onValidateFailed(int rule, int... viewIds) {
            failedRule = rule;
            failedIds = viewIds;
            // Showing the toast from the callback lets the test read it through ShadowToast.
            EVerify.get().popFailedToast(rule, viewIds);
        }
    };

    private void field(LinearLayout root, int id, String text) {
        EditText e = new EditText(activity);
        e.setId(id);
        e.setText(text);
        root.addView(e);
    }

    private void setForm(String name, String email, String phone, String password, String rowValue) {
        LinearLayout root = new LinearLayout(activity);
        field(root, NAME, name);
        field(root, EMAIL, email);
        field(root, PHONE, phone);
        field(root, PASSWORD, password);
        CustomRelativeLayout row = new CustomRelativeLayout(activity);
        row.setId(ROW);
        TextView label = new TextView(activity);
        label.setText("Label");
        row.addView(label);
        EditText value = new EditText(activity);
        value.setText(rowValue);
        row.addView(value);
        root.addView(row);
        activity.setContentView(root);
    }

    private void validate() {
        EVerify v = EVerify.get();
        v.init(activity, callback);
        // The phone pattern needs the code 86, an optional space and 1 followed by ten digits, so
        // "13800000001" passes and "1380" fails.
        v.setValidateTelParams("86", "^86 ?1\\d{10}$");
        v.addRule(EVerify.RULE_NAME, NAME);
        v.addRule(EVerify.RULE_EMAIL, EMAIL);
        v.addRule(EVerify.RULE_TELNUMBER, PHONE);
        v.addRule(EVerify.RULE_LENGTH_MIN6_MIN32, PASSWORD);
        // RULE_NONEMPTY gets the row's id; in the failing test the row's value of a single space
        // counts as empty.
        v.addRule(EVerify.RULE_NONEMPTY, ROW);
        v.validate();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aWellFilledFormPasses() {
        setForm("张三", "a@travel.test", "13800000001", "secret01", "row value");
        validate();
        assertTrue(succeeded);
    }

    @Test
    public void theFirstFailingRuleIsReportedWithTheIdsOfAllFailingRules() {
        // The name passes; the email, the four-digit phone, the five-character password (below the
        // six minimum) and the blank row value all fail.
        setForm("张三", "not-an-email", "1380", "12345", " ");
        validate();
        assertEquals(EVerify.RULE_EMAIL, failedRule);
        assertArrayEquals(new int[] { EMAIL, PHONE, PASSWORD, ROW }, failedIds);
        // The toast carries the message of the email rule, the first one that failed.
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
    }
}
