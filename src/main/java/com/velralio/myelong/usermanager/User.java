/*
 * Process-wide singleton that holds the signed-in member. login sets the card number, session
 * token, phone, email and member level, then marks the user logged in, and logout clears the same
 * fields. Only getInstance is synchronized, so the fields themselves are read and written without
 * locking.
 */
package com.velralio.myelong.usermanager;

/**
 * The signed-in user of the app. A login stores the member's card number, session token and
 * contact data; logout clears them.
 */
public class User
{
    private static User instance;

    private boolean isLogin;
    private long cardNo;
    private String sessionToken;
    private String phoneNo;
    private String email;
    private int newMemelevel;
    private boolean autoLogin;
    private boolean dynamicLogin;

    public static synchronized User getInstance()
    {
        if (instance == null)
        {
            instance = new User();
        }
        return instance;
    }

    /**
     * Stores the member a login returned.
     */
    public void login(long cardNo, String sessionToken, String phoneNo, String email, int newMemelevel)
    {
        this.cardNo = cardNo;
        this.sessionToken = sessionToken;
        this.phoneNo = phoneNo;
        this.email = email;
        this.newMemelevel = newMemelevel;
        // The login flag is set last, after every member field has been stored.
        this.isLogin = true;
    }

    public void logout()
    {
        isLogin = false;
        // Zero and null mean no member; autoLogin and dynamicLogin keep their values.
        cardNo = 0;
        sessionToken = null;
        phoneNo = null;
        email = null;
        newMemelevel = 0;
    }

    public boolean isLogin()
    {
        return isLogin;
    }

    public long getCardNo()
    {
        return cardNo;
    }

    public String getSessionToken()
    {
        return sessionToken;
    }

    /**
     * Replaces the token without touching the login flag or any other member data.
     */
    public void setSessionToken(String sessionToken)
    {
        this.sessionToken = sessionToken;
    }

    public String getPhoneNo()
    {
        return phoneNo;
    }

    public String getEmail()
    {
        return email;
    }

    public int getNewMemelevel()
    {
        return newMemelevel;
    }

    public void setAutoLogin(boolean autoLogin)
    {
        this.autoLogin = autoLogin;
    }

    public void setDynamicLogin(boolean dynamicLogin)
    {
        this.dynamicLogin = dynamicLogin;
    }
}
