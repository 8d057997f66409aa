/*
 * Holds one app-wide common config, fetched from the server and backed by built-in defaults. init
 * sends a request that carries the user's card, level, phone, mail and device details when logged
 * in. The response callback stores the raw JSON in preferences, parses it with Gson and keeps the
 * result only when IsError is false. getCommonConfig never returns null: it returns the accepted
 * config or the shared DefaultConfig. The instance is a lazily created singleton.
 */
package com.velralio.taoflight.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.myelong.usermanager.User;
import com.velralio.taoflight.base.manager.BaseManager;
import com.velralio.taoflight.constants.MyElongAPI;
import com.velralio.taoflight.entity.request.CommonConfigReq;
import com.velralio.taoflight.entity.request.UserInfo;
import com.velralio.taoflight.entity.response.CommonConfig;
import com.velralio.taoflight.entity.response.TipShowControl;
import com.velralio.taoflight.interfaces.SimpleResponseCallback;
import com.velralio.taoflight.utils.PreferencesUtil;
import com.google.gson.Gson;

/**
 * 全局配置管理Manager
 */
public class CommonConfigManager extends BaseManager<CommonConfig> {

    /**
     * Keeps the Context from the first getInstance call; later calls ignore their context
     * argument.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile CommonConfigManager INSTANCE;
    /**
     * Shared fallback returned while no server config has been accepted.
     */
    private static final CommonConfig DEFAULT_COMMON_CONFIG = new DefaultConfig();
    private CommonConfig commonConfig;

    private CommonConfigManager(Context context) {
        super(context);
    }

    public static CommonConfigManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (CommonConfigManager.class) {
                if (INSTANCE == null) {
                    // The volatile field and the second null check inside the lock let only one
                    // instance be built when threads race.
                    INSTANCE = new CommonConfigManager(context);
                }
            }
        }
        return INSTANCE;
    }

    public CommonConfig getCommonConfig() {
        return commonConfig == null ? DEFAULT_COMMON_CONFIG : commonConfig;
    }

    /**
     * 初始化通用配置
     */
    public void init() {
        // Requests only while nothing has been accepted, so once a load succeeds, later calls send
        // nothing.
        if (commonConfig == null) {
            CommonConfigReq option = createOption();
            RequestExecutor.executeRequest(option.process(), new SimpleResponseCallback() {
                @Override
                public void onTaskPost(ElongRequest request, IResponse<?> response) {
                    initCommonConfig(response);
                }
            });
        }
    }

    private CommonConfigReq createOption() {
        CommonConfigReq option = new CommonConfigReq();
        if (User.getInstance().isLogin()) {
            UserInfo userInfo = new UserInfo();
            userInfo.cardNo = String.valueOf(User.getInstance().getCardNo());
            userInfo.level = User.getInstance().getNewMemelevel();
            userInfo.phoneNo = User.getInstance().getPhoneNo();
            userInfo.mail = User.getInstance().getEmail();
            userInfo.phoneModel = Build.MODEL;
            userInfo.phoneBrand = Build.BRAND;
            option.userInfo = userInfo;
        }
        // The response is read as raw text, and initCommonConfig relies on this when it casts the
        // response to StringResponse.
        option.setBeanClass(StringResponse.class);
        option.setHusky(MyElongAPI.getTcGlobalRes);
        return option;
    }

    private void initCommonConfig(IResponse<?> response) {
        if (response != null) {
            String json = ((StringResponse) response).getContent();
            // The raw JSON is saved before parsing, so an error body or unparseable body also
            // overwrites the stored copy.
            PreferencesUtil.setStringByName(mContext, "flight_common_config", json);
            try {
                CommonConfig resp = new Gson().fromJson(json, CommonConfig.class);
                // A response flagged IsError leaves any earlier accepted config in place.
                if (resp != null && !resp.IsError) {
                    commonConfig = resp;
                    setData(commonConfig);
                }
            } catch (Exception e) {
                // A parse failure drops the config, so getCommonConfig falls back to the defaults
                // and a later init call requests again.
                commonConfig = null;
            }
        }
    }

    /**
     * Default common config static class
     */
    private static final class DefaultConfig extends CommonConfig {
        /**
         * Fallback values: no error flag, isShowPassengerPhoneMissTip set to 0, and a fixed title
         * and text for the child and infant ticket notice.
         */
        DefaultConfig() {
            IsError = false;
            tipShowControl = new TipShowControl();
            tipShowControl.isShowPassengerPhoneMissTip = 0;
            babyInfantTicketTipTitlle = "儿童/婴儿票说明";
            babyInfantTicketTipContent = "儿童票 2周岁(含)-12周岁(不含)\n" +
                    "按乘机当天实际年龄计算，票价为成人全价票的5折，有单独座位\n" +
                    "婴儿票 14天(含)-2周岁(不含)\n" +
                    "按乘机当天实际年龄计算，票价为成人全价票的1折，无单独座位\n" +
                    "\n" +
                    "1.儿童、婴儿乘机需成人陪同，儿童若单独乘机，请联系航司办理陪护手续进行预订。\n" +
                    "2.可持户口簿或者身份证原件等其他民航局规定有效乘机身份证件乘机，乘机所持证件应与预订时所填写证件一致。";
        }
    }
}
