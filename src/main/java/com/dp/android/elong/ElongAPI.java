/*
 * Each constant copies SERVER_URL_USER's value when the enum is first loaded, so later changes to
 * that field alone do not reach it; only setUrl replaces the stored base. Both actions are
 * JAVA_GET requests.
 */
package com.dp.android.elong;

import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

/**
 * Actions of the app's user server. Each goes to its base URL plus its name; Utils.setServerURL
 * re-points the base through setUrl.
 */
public enum ElongAPI implements IHusky
{
    loginSecurityLevel("loginSecurityLevel", AppConstants.SERVER_URL_USER, ReqType.JAVA_GET),
    getLoginEntrysByAppChannel("getLoginEntrysByAppChannel", AppConstants.SERVER_URL_USER, ReqType.JAVA_GET);

    private String name;
    private String url;
    private ReqType type;
    private int queneLev;

    ElongAPI(String name, String url, ReqType type)
    {
        this.name = name;
        this.url = url;
        this.type = type;
        // queneLev is 1 for every action; the constructor takes no level.
        this.queneLev = 1;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public String getUrl()
    {
        return url;
    }

    @Override
    public void setUrl(String url)
    {
        this.url = url;
    }

    @Override
    public ReqType getType()
    {
        return type;
    }

    @Override
    public int getQueneLev()
    {
        return queneLev;
    }
}
