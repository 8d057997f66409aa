package com.velralio.myelong.usermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UserStateTest
{
    @Test
    public void loginKeepsTheMemberAndLogoutClearsIt()
    {
        User user = User.getInstance();
        user.logout();
        // a session token alone (order lookup by phone) is no login
        user.setSessionToken("sms-token");
        assertFalse(user.isLogin());

        user.login(1234567890L, "token", "13800000000", "a@b.example", 2);
        assertTrue(user.isLogin());
        assertEquals(1234567890L, user.getCardNo());
        assertEquals("token", user.getSessionToken());

        user.logout();
        assertFalse(user.isLogin());
        assertEquals(0, user.getCardNo());
        assertNull(user.getSessionToken());
    }
}
