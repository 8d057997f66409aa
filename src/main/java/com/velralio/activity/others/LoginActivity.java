/*
 * Runs the login screen, which holds two pages in a pager that cannot be swiped: SMS code login at
 * index 0 and password login at index 1. Setup sends two requests, one for the security level and
 * one for login entries by channel, and a level-3 response locks the screen to SMS login by hiding
 * the switch link. The shared state is currentIndex: every path that changes it also calls
 * setCurrentItem and updateSelectedView, which keeps the pager, the forgot-password link and the
 * switch label in step. A successful login, reported either by a fragment through
 * LoginInteractionListener or by a sub-activity result, sends a local broadcast, returns RESULT_OK
 * and closes the screen.
 */
package com.velralio.activity.others;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.ElongAPI;
import com.dp.android.elong.Globals;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.R;
import com.dp.android.elong.Utils;
import com.dp.android.elong.base.BaseVolleyActivity;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.elong.xiaomi.XiaoMiLoginActivity;
import com.velralio.adapter.FragmentAdapter;
import com.velralio.android.taoflight.wxapi.WXSharedPreferencesTools;
import com.velralio.fragment.login.PwdLoginFragment;
import com.velralio.fragment.login.SmsLoginFragment;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.interfaces.LoginInteractionListener;
import com.velralio.packer.helper.PackerNg;
import com.velralio.ui.AutoHeightViewPager;
import com.velralio.utils.AppFlavorUtils;
import com.velralio.utils.MVTTools;
import com.velralio.utils.StringUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能: 登录
 */

public class LoginActivity extends BaseVolleyActivity<IResponse<?>> implements LoginInteractionListener{

    private ImageView backBtn;
    private TextView registerBtn;
    private TextView forgetPwdTv;
    private TextView loginSwitchTv;
    //小号
    private TextView vupBookTv;

    private AutoHeightViewPager viewPager;
    private View switchContainerLayout; //切换布局
    private FragmentPagerAdapter mFragmentAdapter;

    private SmsLoginFragment smsLoginFragment;
    private PwdLoginFragment pwdLoginFragment;


    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, so each
     * value must stay distinct from the others.
     */
    public final int ACTIVITY_REGISTE = 0;
    public final int ACTIVITY_MI_LOGIN = 1;
    public final int ACTIVITY_WEIXIN_LOGIN = 2;
    public final int ACTIVITY_FOREIGN_LOGIN = 3;
    public final int ACTIVITY_FORGET_PWD = 4;

    /**
     * Action of the local broadcast sent on login success; receivers must register for exactly
     * this string to hear it.
     */
    public final String BROADCAST_ACTION_LOGIN = "com.dp.elong.broadcast.action.login";

    private List<Fragment> mFragmentList = new ArrayList<>();


    /**
     * Also the pager position. The switch link flips it with Math.abs(currentIndex - 1), so only 0
     * and 1 are meaningful.
     */
    private int currentIndex = 0; //0是短信登录，1是账号密码登录

    //安全等级
    private int securityLevel = 0;

    private static final String MVT_PAGE_EVENT = "userLoginPage";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_login);
        setHeader("");

        initView();
        initEvent();
        initData();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs on every focus change, so in auto-test mode it can fire repeatedly. It relies on
        // pwdLoginFragment having been set in initViewPage.
        testLoginForMonkey();
    }

    private void initView() {
        backBtn = (ImageView) findViewById(R.id.iv_back);
        registerBtn = (TextView) findViewById(R.id.tv_register);
        viewPager = (AutoHeightViewPager) findViewById(R.id.vp_container);
        switchContainerLayout = findViewById(R.id.rl_switch_container);
        forgetPwdTv = (TextView) findViewById(R.id.tv_forget_pwd);
        loginSwitchTv = (TextView) findViewById(R.id.tv_switch_login_way);
        vupBookTv = (TextView) findViewById(R.id.login_vupbook);
    }

    private void initEvent() {
        backBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        forgetPwdTv.setOnClickListener(this);
        loginSwitchTv.setOnClickListener(this);
        vupBookTv.setOnClickListener(this);
    }

    private void initData() {
        requestSecurityLevel(); //获取登录页面安全等级
        requestLoginEntrysByAppChannel(); //获取登录页的入口

        updateVupBookState();
        initViewPage();
    }

    private void testLoginForMonkey() {
        if (IConfig.getAutoTestOn()) {
            String content = Utils.getAutoTestAccount(this);
            if (StringUtils.isNotEmpty(content)) {
                // Expects "phone,password". For "138,abc" the phone is "138" and the password is
                // "abc"; any later fields are ignored, and fewer than two parts skips the login.
                String[] split = content.split(",");
                if (split.length > 1) {
                    String mscPhone = split[0];
                    String mPassWord = split[1];
                    if (!StringUtils.isEmpty(mscPhone) && !StringUtils.isEmpty(mPassWord)) {
                        pwdLoginFragment.autoLogin(mscPhone, mPassWord);
                    }
                }
            }
        }
    }

    /**
     * 小号状态
     */
    private void updateVupBookState() {
        // Set by the caller; when true, the entry for booking without login is shown along with a
        // toast.
        boolean isOrderFillin = getIntent().getBooleanExtra("isOrderFillin", false);

        if (isOrderFillin) {
            vupBookTv.setVisibility(View.VISIBLE);
            Utils.showToast(this, R.string.login_vupbook_toast, false);
        }
    }

    private void initViewPage() {
        // After the process is recreated, the fragment manager has already restored the pager
        // fragments under their tags. Reusing them keeps these references pointing at the
        // fragments actually on screen, instead of at fresh instances that are never attached.
        Fragment restored = findPagerFragment(0);
        smsLoginFragment = restored instanceof SmsLoginFragment ? (SmsLoginFragment) restored : new SmsLoginFragment();
        restored = findPagerFragment(1);
        pwdLoginFragment = restored instanceof PwdLoginFragment ? (PwdLoginFragment) restored : new PwdLoginFragment();
        mFragmentList.add(smsLoginFragment);
        mFragmentList.add(pwdLoginFragment);

        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setScrollble(false); //滑动禁用
        viewPager.setAdapter(mFragmentAdapter);

        viewPager.setCurrentItem(currentIndex);

        // In auto-test mode, both pages are kept alive and the screen opens on the password page,
        // so the autoLogin call in testLoginForMonkey reaches a created fragment.
        if (IConfig.getAutoTestOn()) {
            viewPager.setOffscreenPageLimit(2);
            currentIndex = 1;
            viewPager.setCurrentItem(currentIndex);
        }

        updateSelectedView();

        // Swiping is disabled, but this listener still keeps currentIndex and the bottom links in
        // sync with any page change.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updateSelectedView();
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private Fragment findPagerFragment(int position) {
        // Rebuilds the default FragmentPagerAdapter tag, "android:switcher:" + pager id + ":" +
        // position. It returns null when nothing was restored.
        return getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + position);
    }

    private void updateSelectedView() {
        // The switch label always names the other mode. The forgot-password link only makes sense
        // on the password page, so it is visible only at index 1.
        switch (currentIndex) {

            case 0:
            	forgetPwdTv.setVisibility(View.GONE);
                loginSwitchTv.setText("账号密码登录");
                break;
            case 1:
                forgetPwdTv.setVisibility(View.VISIBLE);
                loginSwitchTv.setText("验证码登录");
                break;
            default:
                break;
        }

        setSwitchContainerVisibility();
    }

    /**
     * 设置底部忘记密码布局可见性
     */
    private void setSwitchContainerVisibility() {
        // The container hides only when both links are gone, for example on index 0 with the
        // switch hidden by security level 3.
        if (forgetPwdTv.getVisibility() == View.VISIBLE
                || loginSwitchTv.getVisibility() == View.VISIBLE) {
            switchContainerLayout.setVisibility(View.VISIBLE);
        } else {
            switchContainerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped while the window is locked, before the base class sees them.
        if (isWindowLocked()) {
            return;
        }
        super.onClick(view);

        int id = view.getId();
        if (id == R.id.iv_back) {
            back();
        } else if (id == R.id.tv_register) {
            gotoRegisterPage("");

            MVTTools.recordClickEvent(MVT_PAGE_EVENT, "register");
        } else if (id == R.id.tv_forget_pwd) {
            gotoResetPwdPage("");
            MVTTools.recordClickEvent(MVT_PAGE_EVENT, "getbackpassword");
        } else if (id == R.id.tv_switch_login_way) {
            // Toggles 0 to 1 and 1 to 0.
            currentIndex = Math.abs(currentIndex - 1);
            viewPager.setCurrentItem(currentIndex);
            updateSelectedView();
        } else if (id == R.id.login_vupbook) {
            // Returns RESULT_OK without sending the login broadcast, so the caller gets success
            // while no login has happened.
            setResult(Activity.RESULT_OK);
            back();

            MVTTools.recordClickEvent(MVT_PAGE_EVENT, "nologinreserve");
        }
    }

    /**
     * An empty telNo, as passed from the link, opens the page without a prefilled number. A
     * fragment can pass a phone through onGotoResetPwd.
     */
    private void gotoResetPwdPage(String telNo) {
        Intent trans;

        trans = new Intent(this, LoginForgetPasswordNewActivity.class);
        if (!StringUtils.isEmpty(telNo)) {
            trans.putExtra("phoneNumber", telNo);
        }

        startActivityForResult(trans, ACTIVITY_FORGET_PWD);
    }

    private void gotoServiceProvision() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "示例旅行服务条款");
        intent.putExtra("url", "http://m.appstatic.example/wireless/App/html/serviceterm.html");
        startActivity(intent);
    }

    /**
     * 进入注册页面
     */
    private void gotoRegisterPage(String phoneNum) {
        Intent trans;
        trans = new Intent(this, LoginRegisterDynamicActivity.class);
        if (!StringUtils.isEmpty(phoneNum)) {
            trans.putExtra("phoneNumber", phoneNum);
        }
        startActivityForResult(trans, ACTIVITY_REGISTE);
    }

    /**
     * 跳转到小米登录
     */
    private void gotoXiaoMiLogin() {
        Intent trans;
        trans = new Intent(this, XiaoMiLoginActivity.class);
        // Marks in shared preferences that this login flow started here, before the activity is
        // launched. The result comes back through ACTIVITY_MI_LOGIN.
        WXSharedPreferencesTools.getInstance().setIsFromLogin(this, true);
        startActivityForResult(trans, ACTIVITY_MI_LOGIN);
    }

    /**
     * 判断微信是否安装
     *
     * @return boolean 是否安装
     */
    private boolean isInstallWeiXin() {
        String appid = "YOUR_WX_APP_ID";// 填写自定义的appid
        IWXAPI api = WXAPIFactory.createWXAPI(this, appid);
        api.registerApp(appid);
        return api.isWXAppInstalled();
    }

    /**
     * 跳转到微信登录
     */
    private void gotoWeiXinLogin() {
        Intent trans = new Intent(this, AppFlavorUtils.getWXEntryActivityClass());
        // Same flag as for the other third-party login. The entry activity class is chosen per app
        // flavor.
        WXSharedPreferencesTools.getInstance().setIsFromLogin(this, true);
        startActivityForResult(trans, ACTIVITY_WEIXIN_LOGIN);
    }


    /**
     * 获取登录页面安全等级
     */
    private void requestSecurityLevel() {

        JSONObject jsonRequest = new JSONObject();
        jsonRequest.put("channel", "3");

        RequestOption req = new RequestOption();
        req.setJsonParam(jsonRequest);
        // The response arrives in onTaskPost and is handled by the loginSecurityLevel branch.
        requestHttp(req, ElongAPI.loginSecurityLevel, StringResponse.class, false);
    }

    private void requestLoginEntrysByAppChannel() {
        String channel = getChannelId();
        JSONObject jsonRequest = new JSONObject();
        jsonRequest.put("appChannel", channel);

        RequestOption req = new RequestOption();
        req.setJsonParam(jsonRequest);
        requestHttp(req, ElongAPI.getLoginEntrysByAppChannel, StringResponse.class, false);
    }

    private String getChannelId() {
        // Falls back to an empty string when the channel lookup throws or returns null, so the
        // request always carries a non-null, trimmed value.
        String currChannel = "";

        try {
            currChannel = PackerNg.getChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (currChannel == null)
            currChannel = "";
        return currChannel.trim();
    }

    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> t) {
        super.onTaskPost(request, t);
        if (t != null) {
            JSONObject json = null;
            try {
                // The cast matches the StringResponse class passed by both requests. A null parse
                // result or a JSONException ends handling here, and the exception is logged.
                json = (JSONObject) JSONObject.parse(((StringResponse) t).getContent());
                if (json == null) {
                    return;
                }
            } catch (JSONException e) {
                LogWriter.logException("PluginBaseActivity", "", e);
                return;
            }

            // The request's API enum, stored in the option, identifies which call answered. Only
            // loginSecurityLevel responses act on the UI here.
            ElongAPI action = (ElongAPI) request.getRequestOption().getHusky();
            switch (action) {
                case loginSecurityLevel:
                    if (checkNetworkResponse(json)) {
                        processSecurityLevel(json);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 处理安全等级
     *
     * @param json
     */
    private void processSecurityLevel(JSONObject json) {
        try {
            if (json != null) {
                // fastjson getIntValue yields 0 for a missing key. Level 3 forces the SMS page and
                // hides the switch; any other value, including 0, shows it.
                securityLevel = json.getIntValue("level");
                if (3 == securityLevel) { //安全等级为3时只保留验证码登录，隐藏切换入口
                	currentIndex = 0;
                    viewPager.setCurrentItem(currentIndex);
                    loginSwitchTv.setVisibility(View.GONE);
                } else {
                	loginSwitchTv.setVisibility(View.VISIBLE);
                }
                updateSelectedView();
            }
        } catch (Exception e) {
            LogWriter.logException("PluginBaseActivity", -2, e);
        }
    }

    /**
     * 发送登录成功广播
     */
    private void sendLoginBroadcast() {
        Intent intent = new Intent();
        intent.setAction(BROADCAST_ACTION_LOGIN);
        LocalBroadcastManager.getInstance(Globals.getContext()).sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed sub-activities are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ACTIVITY_REGISTE:
                    if (data != null) {
                        String telNo = data.getStringExtra("newaccount");
                        String password = data.getStringExtra("newpassword");
                        //注册成功
                        if (securityLevel < 3) {
                        	currentIndex = 1;
                            viewPager.setCurrentItem(currentIndex);
                            updateSelectedView();
                            pwdLoginFragment.autoLogin(telNo, password);
                        }
                    }
                    break;
                case ACTIVITY_FORGET_PWD:
                	if (data != null) {
                        String telNo = data.getStringExtra("loginNumber");
                        if (!TextUtils.isEmpty(telNo)) {
                        }
                    }
                    break;
                // For these three codes, RESULT_OK from the sub-activity counts as a completed
                // login.
                case ACTIVITY_MI_LOGIN:
                    onLoginSuccess();
                    break;
                case ACTIVITY_WEIXIN_LOGIN:
                    onLoginSuccess();
                    break;
                case ACTIVITY_FOREIGN_LOGIN:
                    onLoginSuccess();
                    break;
                default:
                    break;
            }
        }
    }

	@Override
	public void onLoginSuccess() {
		// Called both by the fragments and from onActivityResult. The broadcast goes out first,
		// then the starting intent is returned as the result data before closing.
		sendLoginBroadcast();
        setResult(Activity.RESULT_OK, getIntent());
        back();
	}

	@Override
	public void onGotoRegister(String phone) {
		gotoRegisterPage(phone);
	}
	
	@Override
	public void onGotoSmsLogin(String phone) {
		// Moves to the SMS page.
		currentIndex = 0;
        viewPager.setCurrentItem(currentIndex);
        updateSelectedView();
	}
	
	@Override
	public void onGotoResetPwd(String phone) {
		gotoResetPwdPage(phone);
	}

	@Override
	public void onHighSecurityLevel() {
		// Gives the fragments the same lock-down as a level-3 response: the SMS page is forced and
		// the switch link is hidden.
		currentIndex = 0;
        viewPager.setCurrentItem(currentIndex);
        loginSwitchTv.setVisibility(View.GONE);
        updateSelectedView();
	}

}
