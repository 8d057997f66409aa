/*
 * Assembles the order JSON for a one-way or round-trip flight booking. It draws on stored
 * flight-detail JSON strings, the chosen cabin index for each leg, a passenger array and the
 * insurance orders. Callers fill the detail list with the depart leg first and then the return
 * leg, set the cabin indices, passengers, insurance orders, order number and mobile number, and
 * then call createAirtripFromatStr. That method builds one PNR per detail entry, one ticket per
 * passenger for each selected leg, and an insurance summary grouped by holder, and it adds ticket
 * pay and insurance price into PayFee. The PNR, ticket and insurance builders each parse the
 * detail strings again and each logs and swallows its own exceptions, so a failure leaves an empty
 * or partial section instead of an error.
 */
package com.dp.android.elong.vup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Instances hold per-booking state, but the flight-detail list is static, so every instance reads
 * and writes the same list.
 */
public class VupAirTrip {

    public static final String TAG = "VupAirTrip";

    // 航班详情字符串，第一个为去程，第二个为返程。
    private static ArrayList<String> flightdetaillist = new ArrayList<String>();
    // 去程舱位索引,默认-1说明没选中。
    int departsiteindex = -1;
    // 返程舱位索引
    int backsiteindex = -1;
    // 订单编号
    int orderno;
    // 预订联系电话
    String bookUserMobileNo = null;
    // 订票总价
    double totalprice;
    /**
     * Each element must be a JSONObject with a Holder object carrying Name, CertificateNumber and
     * CertificateType; if this is still null when the order is built, creatInsuranceInfo fails on
     * its first size() call and returns an empty object, so the insurance price counts as zero.
     */
    private JSONArray insuranceOrders;

    /**
     * Clearing first drops any earlier depart and return entries, so the depart leg has to be
     * added before the return leg; the new entry sits at index 0, which the builders pair with
     * departsiteindex.
     */
    public void addDepartFlightDetailStr(String departStr) {
        flightdetaillist.clear();
        flightdetaillist.add(departStr);
    }

    public JSONArray getInsuranceOrders() {
        return insuranceOrders;
    }

    public void setInsuranceOrders(JSONArray insuranceOrders) {
        this.insuranceOrders = insuranceOrders;
    }

    /**
     * With one or two entries already present the loop leaves only the first, so a second call
     * replaces an earlier return leg; on an empty list the entry lands at index 0 and is then
     * paired with departsiteindex.
     */
    public void addBackFlightDetailStr(String flightdetailStr) {
        int m_size = flightdetaillist.size();
        for (int i = 1; i < m_size; i++) {
            flightdetaillist.remove(i);
        }
        flightdetaillist.add(flightdetailStr);
    }

    /**
     * Clears the shared list for every instance; cabin indices, passengers and insurance orders
     * keep their values.
     */
    public void reset() {
        if (flightdetaillist != null) {
            flightdetaillist.clear();
        }
    }

    /**
     * The same array is placed as Passengers in every PNR and yields one ticket per element in
     * encTicketFromDetail; if it is still null when the order is built, no leg gets tickets and
     * each PNR carries a null Passengers value.
     */
    public void setPessengers(JSONArray params) {
        pessengers = params;
    }

    // 这是最后提交的参数，pessengers乘客信息。
    JSONArray pessengers = null;

    /**
     * Catches only JSONException, so other runtime exceptions raised while filling the booker
     * fields reach the caller; the section builders catch their own. Delivery fields stay null,
     * and the state is fixed at code 0 with the name for a new order.
     */
    public String createAirtripFromatStr() {
        JSONObject m_valuex = new JSONObject();
        try {
            int m_OrderNo = getOrderno();
            int m_StateCode = 0;
            String m_StateName = "新单";
            String m_CreateTime = Utils
                    .toJSONDate(CalendarUtils.getCalendarInstance());
            String m_DeliveryPerson = null;
            String m_DeliveryPhone = null;
            String m_DeliveryAddress = null;
            String m_DeliveryPostcode = null;
            JSONObject m_BookerInfo = new JSONObject();
            m_BookerInfo.put("CardNo", Long.valueOf(User.getInstance().getCardNo()));
            // Name and Mobile both take the number set through setMobileNo, because no separate
            // booker name is held.
            m_BookerInfo.put("Name", bookUserMobileNo);
            m_BookerInfo.put("Mobile", bookUserMobileNo);
            m_BookerInfo.put("Email", null);
            m_BookerInfo.put("ConformationType", "Sms");
            JSONArray m_PNRs = creatPnrs();
            JSONArray m_Tickets = creatTickets();
            int m_TicketGetType = 0;
            // The returned object is never null, because it is created before anything in its try
            // block can throw; a missing InsurancePrice therefore reads as 0 below.
            JSONObject creatInsuranceInfo  = creatInsuranceInfo();
            m_valuex.put("OrderNo", m_OrderNo);
            m_valuex.put("StateCode", m_StateCode);
            m_valuex.put("StateName", m_StateName);
            m_valuex.put("CreateTime", m_CreateTime);
            m_valuex.put("DeliveryPerson", m_DeliveryPerson);
            m_valuex.put("DeliveryPhone", m_DeliveryPhone);
            m_valuex.put("DeliveryAddress", m_DeliveryAddress);
            m_valuex.put("DeliveryPostcode", m_DeliveryPostcode);
            m_valuex.put("BookerInfo", m_BookerInfo);
            m_valuex.put("PNRs", m_PNRs);
            m_valuex.put("Tickets", m_Tickets);
            m_valuex.put("InsuranceInfo", creatInsuranceInfo);
            m_valuex.put("TicketGetType", m_TicketGetType);
            // PayFee is the TicketPay of every ticket plus the insurance price. Example: two
            // passengers, depart leg 870, return leg 650 and two insurance units give
            // 870+870+650+650+40 = 3080.
            this.totalPrice_payfee = 0;
            // The reset just above keeps repeated calls from adding onto the previous total;
            // PayFee is built from the tickets and does not read totalprice.
            if (m_Tickets != null) {
                for (int i = 0; i < m_Tickets.size(); i++) {
                	JSONObject obj = m_Tickets.getJSONObject(i);
                    int ticketpay = obj.getIntValue("TicketPay");
                      
                   this.totalPrice_payfee += ticketpay;
                }
            }
            int insurancePrice = creatInsuranceInfo.getIntValue("InsurancePrice");
            // Insurance is added once for the whole order, not per leg, since creatInsuranceInfo
            // already totals it over every insurance order.
            m_valuex.put("PayFee", this.totalPrice_payfee + insurancePrice);
        } catch (JSONException e) {
            LogWriter.logException(TAG, "", e);
        }
        return m_valuex.toString();
    }
    
    /**
     * Holds the ticket-pay sum from the latest createAirtripFromatStr call; only that method reads
     * or writes it.
     */
    private int totalPrice_payfee = 0;

    /**
     * Walks the detail list in order, pairing index 0 with departsiteindex and index 1 with
     * backsiteindex, so all depart tickets come before all return tickets. A leg whose entry is
     * null or whose index is -1 adds no tickets.
     */
    private JSONArray creatTickets() {
        JSONArray m_ticketsArr = new JSONArray();
        try {
            ArrayList<String> m_details = getFlightDetailList();
            int[] siteIndexArr = new int[] { departsiteindex, backsiteindex };
            if (m_details != null && m_details.size() > 0) {
                int j = m_details.size();
                for (int i = 0; i < j; i++) {
                    String m_detailx = m_details.get(i);
                    if ((m_detailx != null) && (siteIndexArr[i] != -1)) {
                        JSONArray m_tickets = encTicketFromDetail(m_detailx,
                                siteIndexArr[i]);
                        if (m_tickets != null && m_tickets.size() > 0) {
                            int n = m_tickets.size();
                            for (int m = 0; m < n; m++) {
                                m_ticketsArr.add(m_tickets.get(m));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogWriter.logException(TAG, "", e);
        }
        return m_ticketsArr;
    }


    /**
     * Emits one PNR per detail entry even when that leg has no cabin selected, in which case its
     * Flights array is empty; PNRNo is null and PNRState is 1 for each entry.
     */
    private JSONArray creatPnrs() {
        JSONArray m_pnrs = new JSONArray();
        try {
            ArrayList<String> m_details = getFlightDetailList();
            for (int i = 0; i < m_details.size(); i++) {
                JSONObject m_pnr = new JSONObject();
                String m_PNRNo = null;
                int m_PNRState = 1;
                JSONArray m_Flights = encapFlightsFromDetails(i);
                m_pnr.put("PNRNo", m_PNRNo);
                m_pnr.put("PNRState", m_PNRState);
                m_pnr.put("Flights", m_Flights);
                m_pnr.put("Passengers", pessengers);
                m_pnrs.add(m_pnr);
            }
        } catch (Exception e) {
            LogWriter.logException(TAG, "", e);
        }
        return m_pnrs;
    }

    // 按投保人（姓名、证件号、证件类型）汇总保险份数，每份20元。
    private JSONObject creatInsuranceInfo() {
        // Example: orders for holders A, A and B give counts A=2 and B=1, so InsuranceCount is 3,
        // InsurancePrice is 60 and InsuranceDetail has two entries; entries follow HashMap
        // iteration order, not the order of insuranceOrders.
        JSONObject insuranceInfo = null;
		try {
			insuranceInfo = new JSONObject();
			JSONArray m_Flights = new JSONArray();
			HashMap<String,Integer> hashMap = new HashMap<String, Integer>();
			for(int i = 0; i <insuranceOrders.size();i++){
				JSONObject object = (JSONObject) insuranceOrders.get(i);
				JSONObject holder = (JSONObject) object.get("Holder");
				String name = holder.getString("Name");
				String certificateNumber = holder.getString("CertificateNumber");
				String CertificateType = holder.getString("CertificateType");
				// The comma-joined key is split back into its three parts below to fill each
				// detail entry.
				String key = name+","+certificateNumber+","+CertificateType;
				if(hashMap.containsKey(key)){
					Integer integer = hashMap.get(key);
					integer++;
					hashMap.put(key, integer);
				}else{
					hashMap.put(key,  1);
				}
			}
			
			int sum = 0;
			int sumPrice = 0;
			Set<String> keySet = hashMap.keySet();
			for (String string : keySet) {
				Integer integer = hashMap.get(string);
				sum += integer;
				sumPrice += integer*20;
					String[] split = string.split(",");
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("TravelerName",split[0]);
					// Only the certificate number passes through Utils.decodingAndDecrypt; name
					// and type go out as read from the key.
					jsonObject.put("CertificateNumber", Utils.decodingAndDecrypt(split[1]));
					jsonObject.put("CertificateType",split[2]);
					jsonObject.put("InsuranceCount", integer);
					jsonObject.put("InsuranceSalePrice", 20);
					m_Flights.add(jsonObject);
			}
			insuranceInfo.put("InsuranceCount", sum);
			insuranceInfo.put("InsurancePrice", sumPrice);
			
			  insuranceInfo.put("InsuranceDetail", m_Flights);
			
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
		}

		return insuranceInfo;
    }
    
    /**
     * Returns a one-element array for the leg at index, or an empty one when that entry is null or
     * its cabin index is -1; an exception from building the flight, including a
     * NullPointerException when the site lookup gives null, is logged here and also leaves the
     * array empty.
     */
    private JSONArray encapFlightsFromDetails(int index) {
        JSONArray m_flightsArr = new JSONArray();
        try {
            ArrayList<String> m_details = getFlightDetailList();
            int[] siteIndexArr = new int[] { departsiteindex, backsiteindex };
            if (m_details != null && m_details.size() > 0) {
                String m_detailx = m_details.get(index);
                if ((m_detailx != null)
                        && (siteIndexArr[index] != -1)) {
                    JSONObject m_flightx = encFlightFromDetail(m_detailx,
                            siteIndexArr[index]);
                    m_flightsArr.add(m_flightx);
                }
            }
        } catch (Exception e) {
            LogWriter.logException(TAG, "", e);
        }
        return m_flightsArr;
    }

    /**
     * Every field is read before any is written, so a JSONException on any read returns an empty
     * object rather than a half-filled one. Terminal comes from the detail root, the flight fields
     * from FlightItem and the cabin fields from the chosen Sites entry.
     */
    private JSONObject encFlightFromDetail(String m_detailx, int siteIndex) {
        JSONObject m_flight = new JSONObject();
        // The non-electronic label stays unless IsEticket is true.
        String m_TicketType = "非电子票";
        try {
            JSONObject m_root = JSONObject.parseObject(m_detailx);
            JSONObject m_flightItem = m_root.getJSONObject("FlightItem");
            JSONObject m_flightSite = getflightSite(m_flightItem, siteIndex);
            try {
                String m_FlightNumber = m_flightItem.getString("FlightNumber");
                String m_DepartTime = m_flightItem.getString("DepartTime");
                String m_ArrivalTime = m_flightItem.getString("ArriveTime");
                if (m_flightItem.getBoolean("IsEticket")) {
                    m_TicketType = "电子票";
                }
                String m_AirCorpCode = m_flightItem.getString("AirCorpCode");
                String m_AirCorpName = m_flightItem.getString("AirCorpName");
                String m_DepartAirport = m_flightItem
                        .getString("DepartAirport");
                String m_ArriveAirport = m_flightItem
                        .getString("ArriveAirport");
                boolean m_Stops = m_flightItem.getBoolean("Stops");
                String m_PlaneType = m_flightItem.getString("PlaneType");
                String m_ClassTag = m_flightSite.getString("ClassTag");
                int m_ClassType = m_flightSite.getIntValue("ClassType");
                String m_ChangeRegulate = m_flightSite
                        .getString("ChangeRegulate");
                String m_ReturnRegulate = m_flightSite
                        .getString("ReturnRegulate");
                String m_Discount = m_flightSite.getString("Discount");
                String m_Terminal = m_root.getString("Terminal");

                m_flight.put("Terminal", m_Terminal);
                m_flight.put("FlightNumber", m_FlightNumber);
                m_flight.put("DepartTime", m_DepartTime);
                m_flight.put("ArrivalTime", m_ArrivalTime);
                m_flight.put("TicketType", m_TicketType);
                m_flight.put("AirCorpCode", m_AirCorpCode);
                m_flight.put("AirCorpName", m_AirCorpName);
                m_flight.put("DepartAirport", m_DepartAirport);
                m_flight.put("ArriveAirport", m_ArriveAirport);
                m_flight.put("Stops", m_Stops);
                m_flight.put("PlaneType", m_PlaneType);
                m_flight.put("ClassTag", m_ClassTag);
                m_flight.put("ClassType", m_ClassType);
                m_flight.put("ChangeRegulate", m_ChangeRegulate);
                m_flight.put("ReturnRegulate", m_ReturnRegulate);
                m_flight.put("Discount", m_Discount);
            } catch (JSONException e) {
                LogWriter.logException(TAG, "", e);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return m_flight;
    }

    /**
     * Returns null when Sites is absent or siteIndex is not below its size; the only caller passes
     * indices that have already been checked against -1.
     */
    private JSONObject getflightSite(JSONObject m_flightItem, int siteIndex) {
        JSONObject m_site = null;
        try {
            JSONArray m_sites = m_flightItem.getJSONArray("Sites");
            if (m_sites != null && siteIndex < m_sites.size()) {
                m_site = (JSONObject) m_sites.get(siteIndex);
            }
        } catch (JSONException e) {
            LogWriter.logException(TAG, "", e);
        }
        return m_site;
    }

    /**
     * Casts the FlightItem value of the parsed detail; a JSONException during parsing is logged
     * and gives null.
     */
    private JSONObject getflightItem(String m_detailx) {
        JSONObject m_flightItem = null;
        try {
            m_flightItem = (JSONObject) JSONObject.parseObject(m_detailx).get(
                    "FlightItem");
        } catch (JSONException e) {
            LogWriter.logException(TAG, "", e);
        }
        return m_flightItem;
    }

    /**
     * Builds one ticket per passenger for a single leg, all sharing the leg's route, flight number
     * and TicketPay; Id, price and tax are -1, TicketNo is null, and state 0 carries the
     * not-yet-issued name. With no passengers the array is empty.
     */
    private JSONArray encTicketFromDetail(String m_detailx, int siteIndex) {
        JSONArray m_tickets = new JSONArray();
        int m_Id = -1;
        String m_TicketNo = null;
        try {
            String m_TicketFromTo = readTicketFromTo(m_detailx, siteIndex);
            String m_FlightNumber = readeFlightNumber(m_detailx, siteIndex);
            int m_TicketPrice = -1;
            int m_TicketTax = -1;
            int m_TicketState = 0;
            String m_TicketStateName = "未出票";
            int m_SegmentCount = 1;
            // Read once before the loop, so an exception here leaves this leg with no tickets at
            // all.
            int m_TicketPay = readTicketTotalPrice(m_detailx, siteIndex);
            if (pessengers != null) {
                int personNum = pessengers.size();
                for (int i = 0; i < personNum; i++) {
                    JSONObject m_ticket = new JSONObject();
                    m_ticket.put("Id", m_Id);
                    m_ticket.put("TicketNo", m_TicketNo);
                    m_ticket.put("PassengerName",
                            ((JSONObject) pessengers.get(i)).getString("Name"));
                    m_ticket.put("TicketFromTo", m_TicketFromTo);
                    m_ticket.put("FlightNumber", m_FlightNumber);
                    m_ticket.put("TicketPrice", m_TicketPrice);
                    m_ticket.put("TicketTax", m_TicketTax);
                    m_ticket.put("TicketState", m_TicketState);
                    m_ticket.put("TicketStateName", m_TicketStateName);
                    m_ticket.put("SegmentCount", m_SegmentCount);
                    m_ticket.put("TicketPay", m_TicketPay);
                    m_tickets.add(m_ticket);
                }
            }
        } catch (Exception e) {
            LogWriter.logException(TAG, "", e);
        }
        return m_tickets;
    }

    // 单张票价：机建费 + 燃油费 + 舱位价格。
    private int readTicketTotalPrice(String m_detailx, int siteIndex) {
        // Example: AirTax 50, OilTax 120 and a site Price of 700 give 870; each value goes through
        // Utils.doubleToInt and then a string before parseInt.
        int i = 0;
        try {
            JSONObject m_flightItem = JSONObject.parseObject(m_detailx)
                    .getJSONObject("FlightItem");
            String m_airStr = "" + Utils.doubleToInt(m_flightItem.getDoubleValue("AirTax"));
            String m_oilStr = "" + Utils.doubleToInt(m_flightItem.getDoubleValue("OilTax"));
            String m_price = "";
            JSONArray m_sites = m_flightItem.getJSONArray("Sites");
            if ((m_sites != null) && m_sites.size() > siteIndex) {
                JSONObject m_sitex = m_sites.getJSONObject(siteIndex);
                m_price = "" + Utils.doubleToInt(m_sitex.getDoubleValue("Price"));
            }
            int m_airTax_int = Integer.parseInt(m_airStr);
            int m_oilTax_int = Integer.parseInt(m_oilStr);
            // When the site index is out of range m_price stays empty and parseInt throws
            // NumberFormatException; that is not a JSONException, so it reaches
            // encTicketFromDetail, which logs it.
            int m_price_int = Integer.parseInt(m_price);
            i = m_airTax_int + m_oilTax_int + m_price_int;
        } catch (JSONException e) {
            LogWriter.logException(TAG, "", e);
        }
        return i;
    }

    /**
     * The number comes from FlightItem alone, so it is the same for every cabin index.
     */
    private String readeFlightNumber(String m_detailx, int siteIndex) {
        String m_flightNo = null;
        try {
            m_flightNo = JSONObject.parseObject(m_detailx)
                    .getJSONObject("FlightItem").getString("FlightNumber");
        } catch (JSONException e) {
            LogWriter.logException(TAG, "", e);
        }
        return m_flightNo;
    }

    /**
     * Joins the two airports with a hyphen, so DepartAirport PEK and ArriveAirport SHA give
     * PEK-SHA; a missing field appears as the text null.
     */
    private String readTicketFromTo(String m_detailx, int siteIndex) {
        String m_fromto = null;
        try {
            JSONObject m_flightItem = JSONObject.parseObject(m_detailx)
                    .getJSONObject("FlightItem");
            String m_from = m_flightItem.getString("DepartAirport");
            String m_to = m_flightItem.getString("ArriveAirport");
            m_fromto = m_from + "-" + m_to;
        } catch (JSONException e) {
            LogWriter.logException(TAG, "", e);
        }
        return m_fromto;
    }

    public int getOrderno() {
        return orderno;
    }

    public void setOrderno(int orderno) {
        this.orderno = orderno;
    }

    public void setMobileNo(String no) {
        bookUserMobileNo = no;
    }

    /**
     * Returns the shared static list itself, so changes made through it reach every instance.
     */
    public ArrayList<String> getFlightDetailList() {
        return flightdetaillist;
    }

    public double getTotalprice() {
        return totalprice;
    }

    /**
     * Stored for callers; the built order computes PayFee from the tickets and insurance instead.
     */
    public void setTotalprice(double totalprice) {
        this.totalprice = totalprice;
    }

    public int getBacksiteindex() {
        return backsiteindex;
    }

    /**
     * A value of -1 leaves the return leg out of both tickets and flights.
     */
    public void setBacksiteindex(int backsiteindex) {
        this.backsiteindex = backsiteindex;
    }

    public int getDepartsiteindex() {
        return departsiteindex;
    }

    /**
     * A value of -1 leaves the depart leg out of both tickets and flights.
     */
    public void setDepartsiteindex(int sitIndex) {
        departsiteindex = sitIndex;
    }

}
