/*
 * Builds flight orders with VupAirTrip from flight detail JSON, chosen cabin indexes, passengers,
 * insurance orders, a booker mobile and an order number, then parses the JSON from
 * createAirtripFromatStr and checks its PNRs, tickets, insurance and pay fee. The helpers produce
 * the input shapes the builder reads. The round-trip test traces the fee arithmetic; the second
 * test shows a leg whose cabin index was never set.
 */
package com.dp.android.elong.vup;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The flight order builder.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreVupAirTripTest {

    @After
    public void tearDown() {
        // Calls reset after every test so order state built by one test cannot reach the next.
        new VupAirTrip().reset();
    }

    /**
     * Each price becomes one cabin in Sites, in the given order, so a site index picks a price by
     * position; every flight carries a fixed air tax of 50 and oil tax of 20, and the terminal
     * sits on the root, not on the flight item.
     */
    private static String detail(String number, String from, String to, int... prices) {
        JSONArray sites = new JSONArray();
        for (int price : prices) {
            JSONObject site = new JSONObject();
            site.put("ClassTag", "Y");
            site.put("ClassType", 0);
            site.put("Price", price);
            sites.add(site);
        }
        JSONObject item = new JSONObject();
        item.put("FlightNumber", number);
        item.put("IsEticket", true);
        item.put("Stops", false);
        item.put("DepartAirport", from);
        item.put("ArriveAirport", to);
        item.put("AirTax", 50);
        item.put("OilTax", 20);
        item.put("Sites", sites);
        JSONObject root = new JSONObject();
        root.put("Terminal", "T2");
        root.put("FlightItem", item);
        return root.toJSONString();
    }

    private static JSONObject person(String name, String certificate) {
        JSONObject p = new JSONObject();
        p.put("Name", name);
        p.put("CertificateNumber", certificate);
        p.put("CertificateType", "0");
        return p;
    }

    private static JSONObject insurance(JSONObject holder) {
        JSONObject order = new JSONObject();
        order.put("Holder", holder);
        return order;
    }

    @Test
    public void aRoundTripOrderHoldsPnrsTicketsInsuranceAndThePayFee() {
        VupAirTrip trip = new VupAirTrip();
        trip.addDepartFlightDetailStr(detail("MU5101", "PEK", "SHA", 1200, 800));
        trip.addBackFlightDetailStr(detail("MU5102", "SHA", "PEK", 580));
        // Index 1 picks the 800 cabin, not the 1200 one; the return leg's only cabin costs 580.
        trip.setDepartsiteindex(1);
        trip.setBacksiteindex(0);
        JSONArray passengers = new JSONArray();
        passengers.add(person("张三", "110101199001011234"));
        passengers.add(person("李四", "110101199202022345"));
        trip.setPessengers(passengers);
        JSONArray insurances = new JSONArray();
        insurances.add(insurance(person("张三", "110101199001011234")));
        // Two insurance orders for the same holder; the detail below counts them together in one
        // entry with count 2.
        insurances.add(insurance(person("张三", "110101199001011234")));
        trip.setInsuranceOrders(insurances);
        trip.setMobileNo("13800000001");
        trip.setOrderno(42);

        JSONObject order = JSON.parseObject(trip.createAirtripFromatStr());
        assertEquals(42, order.getIntValue("OrderNo"));
        assertEquals("13800000001", order.getJSONObject("BookerInfo").getString("Mobile"));
        JSONArray pnrs = order.getJSONArray("PNRs");
        assertEquals(2, pnrs.size());
        JSONObject depart = pnrs.getJSONObject(0).getJSONArray("Flights").getJSONObject(0);
        assertEquals("MU5101", depart.getString("FlightNumber"));
        assertEquals("电子票", depart.getString("TicketType"));
        assertEquals("T2", depart.getString("Terminal"));
        assertEquals(2, pnrs.getJSONObject(1).getJSONArray("Passengers").size());

        JSONArray tickets = order.getJSONArray("Tickets");
        // Two passengers on two legs give four tickets: the depart leg first with passengers in
        // list order, then the return leg.
        assertEquals(4, tickets.size());
        // The 800 fare plus 50 air tax plus 20 oil tax gives 870; the return ticket is likewise
        // 580 + 70 = 650.
        assertEquals(870, tickets.getJSONObject(0).getIntValue("TicketPay"));
        assertEquals("李四", tickets.getJSONObject(1).getString("PassengerName"));
        assertEquals("SHA-PEK", tickets.getJSONObject(2).getString("TicketFromTo"));
        assertEquals(650, tickets.getJSONObject(3).getIntValue("TicketPay"));

        JSONObject insurance = order.getJSONObject("InsuranceInfo");
        assertEquals(2, insurance.getIntValue("InsuranceCount"));
        assertEquals(40, insurance.getIntValue("InsurancePrice"));
        assertEquals(2, insurance.getJSONArray("InsuranceDetail").getJSONObject(0).getIntValue("InsuranceCount"));
        // 3080 = two depart tickets at 870 (1740) + two return tickets at 650 (1300) + insurance
        // 40.
        assertEquals(3080, order.getIntValue("PayFee"));

        // A second build must not add to the totals of the first.
        assertEquals("building again gives the same fee", 3080, JSON.parseObject(trip.createAirtripFromatStr()).getIntValue("PayFee"));
    }

    @Test
    public void aLegWithoutACabinGetsAnEmptyFlightAndNoTickets() {
        VupAirTrip trip = new VupAirTrip();
        // No site index is set, so the depart leg has no chosen cabin even though one exists.
        trip.addDepartFlightDetailStr(detail("MU5101", "PEK", "SHA", 800));
        JSONArray passengers = new JSONArray();
        passengers.add(person("张三", "110101199001011234"));
        trip.setPessengers(passengers);
        trip.setInsuranceOrders(new JSONArray());

        JSONObject order = JSON.parseObject(trip.createAirtripFromatStr());
        assertEquals(0, order.getJSONArray("PNRs").getJSONObject(0).getJSONArray("Flights").size());
        assertEquals(0, order.getJSONArray("Tickets").size());
        // No tickets and an empty insurance list leave the fee at 0.
        assertEquals(0, order.getIntValue("PayFee"));
    }
}
