/*
 * Fixed host values installed by Mantis.initMantis through HostConfig: the API key from
 * AppConstants, the debug flag from IConfig, and the home container view id.
 */
package com.dp.android.elong.mantis;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.R;
import com.dp.android.elong.crash.constants.IConfig;

public class MantisHostConfig implements IHostConfig {
    @Override
    public String getAPIKey() {
        return AppConstants.NEW_API_SECRET_KEY;
    }

    @Override
    public boolean isDebugOn() {
        return IConfig.DEBUG_ON;
    }

    @Override
    public String getWechatKey() {
        // Returns null, so callers must not assume this key is present.
        return null;
    }

    @Override
    public String getCountlyRootText() {
        return "home";
    }

    /**
     * Does nothing, so getCountlyRootText keeps returning "home".
     */
    @Override
    public void setCountlyRootText(String rootText) {
    }

    @Override
    public int getIndexContainerId() {
        return R.id.homeContainer;
    }
}
