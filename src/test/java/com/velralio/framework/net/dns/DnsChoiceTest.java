/*
 * Feeds DNSParseManager domain policies written as JSON and watches its background ping choose an
 * address. Tests pass a policy string to refreshDomainList and poll the DomainIPs entry the
 * manager parsed until the ping result, and where needed the best address, appears. They then ask
 * parseHost2IP or the policy-open flag. DNSParseManager keeps this state statically, so tearDown
 * drops the domain list and fires the network-change hook, which reopens a degraded policy.
 */
package com.velralio.framework.net.dns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.velralio.framework.net.dns.entity.DomainIPs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The DNS policy on loopback addresses: the ping probe picks the address that answers, and
 * parseHost2IP hands it out for the domain.
 */
@RunWith(RobolectricTestRunner.class)
public class DnsChoiceTest {

    private static final String DOMAIN = "mobile-api.example";

    @After
    public void tearDown() {
        DNSParseManager.setDomainList(null);
        DNSParseManager.onNetworkChangedListener();
    }

    /**
     * Joins each address into an IPS entry, with a comma before every entry but the first;
     * policy("a", "b") yields two entries under the single DOMAIN record.
     */
    private static String policy(String... ips) {
        StringBuilder list = new StringBuilder();
        for (String ip : ips) {
            list.append(list.length() == 0 ? "" : ",").append("{\"IP\":\"").append(ip).append("\",\"SwitchStatus\":601}");
        }
        return "{\"IPLists\":[{\"Domain\":\"" + DOMAIN + "\",\"IPS\":[" + list + "]}]}";
    }

    /** Waits until the ping thread has tested the domain's addresses (and chosen one, when asked to). */
    private static DomainIPs awaitPing(boolean chosen) throws InterruptedException {
        DomainIPs ips = DNSParseManager.getDomainRoot().getIPLists().get(0);
        long end = System.currentTimeMillis() + 10000;
        // Loops until the ping test holds its list of tested addresses, and, when chosen is true,
        // a best address as well; after 10 s fail throws and ends the loop.
        while (ips.getPingTestResult() == null || ips.getPingTestResult().getIPs() == null
                || (chosen && ips.getBestResult() == null)) {
            if (System.currentTimeMillis() > end) {
                fail("no ping result");
            }
            Thread.sleep(10);
        }
        return ips;
    }

    @Test
    public void theDomainResolvesToTheLoopbackAddressThatAnswers() throws Exception {
        DNSParseManager manager = DNSParseManager.getInstance(RuntimeEnvironment.getApplication());
        manager.refreshDomainList(policy("127.0.0.256", "127.0.0.1"));

        assertEquals("127.0.0.1", awaitPing(true).getBestResult());
        assertTrue(DNSParseManager.isDomainPolicyOpen());
        assertEquals("127.0.0.1", DNSParseManager.parseHost2IP(DOMAIN));
        // An IP literal and a host outside the policy pass through unchanged, while an empty host
        // gives null.
        assertEquals("127.0.0.9", DNSParseManager.parseHost2IP("127.0.0.9"));
        assertEquals("other.example", DNSParseManager.parseHost2IP("other.example"));
        assertNull(DNSParseManager.parseHost2IP(""));
    }

    @Test
    public void withoutAnAnsweringAddressTheHostNameStays() throws Exception {
        // Only the unreachable address is listed, so the ping can choose nothing.
        DNSParseManager.getInstance(RuntimeEnvironment.getApplication()).refreshDomainList(policy("127.0.0.256"));

        DomainIPs ips = awaitPing(false);
        assertEquals(PingTest.TTL_FAILED, ips.getPingTestResult().getIPs().get(0).getTtl());
        assertNull(ips.getBestResult());
        assertEquals(DOMAIN, DNSParseManager.parseHost2IP(DOMAIN));
    }

    @Test
    public void aDomainWithoutAddressesDoesNotStopTheTestOfTheNext() throws Exception {
        DNSParseManager.getInstance(RuntimeEnvironment.getApplication()).refreshDomainList(
                "{\"IPLists\":[{\"Domain\":\"empty.example\",\"IPS\":[]}," + policy("127.0.0.1").substring(12));

        DomainIPs ips = DNSParseManager.getDomainRoot().getIPLists().get(1);
        long end = System.currentTimeMillis() + 10000;
        // Here the loop just stops at the deadline, and the assertion below reports a missing
        // result.
        while (ips.getBestResult() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals("127.0.0.1", ips.getBestResult());
    }

    @Test
    public void twoNetworkFailuresDegradeThePolicyUntilTheNetworkChanges() {
        DNSParseManager.setDomainList(com.alibaba.fastjson.JSON.parseObject(policy("127.0.0.1"),
                com.velralio.framework.net.dns.entity.DomainRoot.class));
        // The first failure leaves the policy open; the second closes it.
        DNSParseManager.degradeDomainPolicy();
        assertTrue(DNSParseManager.isDomainPolicyOpen());
        DNSParseManager.degradeDomainPolicy();
        assertFalse(DNSParseManager.isDomainPolicyOpen());

        DNSParseManager.onNetworkChangedListener();
        assertTrue(DNSParseManager.isDomainPolicyOpen());
    }
}
