package com.baidu.appsearchlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/**
 * App-search attribution. Every report goes to the fixed host NASInfo.KBAIDUREQURL, which no
 * setting can re-point, so NASLib.onclient is not run here; this checks only what it reads from a
 * launch link before reporting: the attribution keys (all or none), the other parameters that go
 * into c_params, and the launch time key matched only as a whole name.
 */
public class CoreAppSearchTest {

    private static final String LINK = "elong://jump?baiduid=B1&origin_appsearch=as&xts_appsearch=9"
            + "&ts_appsearch=1700000000123&from=push&empty=";

    @SuppressWarnings("unchecked")
    private static <T> T call(String name, Class<?>[] types, Object... args) throws Exception {
        Method m = NASLib.class.getDeclaredMethod(name, types);
        m.setAccessible(true);
        return (T) m.invoke(null, args);
    }

    private static Map<String, String> byKeys(String url, String... keys) throws Exception {
        return call("getParamsfromUrlbykeys", new Class<?>[] {String.class, java.util.List.class}, url, Arrays.asList(keys));
    }

    @Test
    public void theLaunchLinkIsSplitIntoAttributionKeysAndTheRest() throws Exception {
        assertEquals("{baiduid=B1, origin_appsearch=as}", new TreeMap<>(byKeys(LINK, NASInfo.KBAIDUKEYS)).toString());
        assertNull(byKeys(LINK.replace("origin_appsearch", "origin"), NASInfo.KBAIDUKEYS));

        assertEquals("1700000000123", call("getParamfromUrlbykey", new Class<?>[] {String.class, String.class},
                LINK, NASInfo.KBAIDUTSKEY));

        Map<String, String> rest = call("getParamsfromUrlWithoutkeys", new Class<?>[] {String.class, java.util.List.class},
                LINK, call("stringArrayMerge", new Class<?>[] {String[][].class},
                        (Object) new String[][] {NASInfo.KBAIDUKEYS, NASInfo.KBAIDUOPOKEYS}));
        assertEquals("{from=push, xts_appsearch=9}", new TreeMap<>(rest).toString());
    }
}
