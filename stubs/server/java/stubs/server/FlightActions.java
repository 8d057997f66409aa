/*
 * STAND-IN for the flight server's actions of the flight search pages (MyElongAPI, under
 * AppConstants.SERVER_URL_NEW_FLIGHT): the common config, the bottom buttons, the banner and its pictures,
 * the tips by signKey, the weather forecast of the cities asked for, the red packets of the card number sent,
 * the new-user check of the logged-in card and the ticket logout. Answers come from data file
 * flight_data.json and from the request; it is not the real service.
 */
package stubs.server;

import static stubs.server.StandInServer.fields;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;

public class FlightActions {

    public static void register(StandInServer server) {
        final JSONObject data = JSON.parseObject(StandInServer.data("flight_data.json"));

        server.on("flight/getTcGlobalRes", call -> StandInServer.ok(data.getJSONObject("CommonConfig")));
        server.on("flight/getBottomButton", call -> StandInServer.ok(fields("value", data.getJSONArray("BottomButtons"))));
        server.on("flight/getBanner", call -> {
            JSONObject banner = data.getJSONObject("Banners").getJSONObject(call.json().getString("signKey"));
            if (banner == null) {
                return StandInServer.ok(fields("bannerPic", fields("status", 0)));
            }
            // Each picture is served by this server, under the address the app reached it by.
            JSONObject answer = banner.clone();
            JSONArray pics = new JSONArray();
            for (Object o : banner.getJSONArray("picList")) {
                JSONObject pic = ((JSONObject) o).clone();
                pic.put("url", "http://" + call.header("host") + "/flight/banner/" + pic.remove("image"));
                pics.add(pic);
            }
            answer.put("picList", pics);
            return StandInServer.ok(fields("bannerPic", answer));
        });
        for (String signKey : data.getJSONObject("Banners").keySet()) {
            for (Object o : data.getJSONObject("Banners").getJSONObject(signKey).getJSONArray("picList")) {
                final String image = ((JSONObject) o).getString("image");
                server.on("flight/banner/" + image, call -> picture(image));
            }
        }
        server.on("flight/getFlightTip", call -> {
            String signKey = call.json().getString("signKey");
            JSONObject tip = data.getJSONObject("Tips").getJSONObject(signKey);
            if (tip == null) {
                return StandInServer.error("1", "no tip " + signKey);
            }
            JSONObject answer = tip.clone();
            answer.put("signKey", signKey);
            return StandInServer.ok(answer);
        });
        server.on("flight/getForecastList", call -> {
            JSONArray asked = call.json().getJSONArray("cityAndDayList");
            JSONArray list = new JSONArray();
            for (int i = 0; asked != null && i < asked.size(); i++) {
                String city = asked.getJSONObject(i).getString("city");
                JSONArray forecast = data.getJSONObject("Forecasts").getJSONArray(city);
                JSONObject item = new JSONObject(true);
                item.put("cityNameZH", city);
                item.put("forecastList", forecast == null ? new JSONArray() : forecast);
                list.add(item);
            }
            return StandInServer.ok(fields("cityAndDayRespList", list));
        });
        server.on("flight/getFlightRedPacketList", call -> {
            String cardNo = call.json().getString("cardNo");
            JSONArray packets = cardNo == null ? null : data.getJSONObject("RedPackets").getJSONArray(cardNo);
            return StandInServer.ok(fields("redPackets", packets == null ? new JSONArray() : packets));
        });
        server.on("flight/checkNewUser", call -> {
            JSONObject userInfo = call.json().getJSONObject("userInfo");
            String cardNo = userInfo == null ? null : userInfo.getString("cardNo");
            return StandInServer.ok(fields("flightNewUser", cardNo != null && data.getJSONArray("NewUserCards").contains(cardNo)));
        });
        server.on("flight/logoutTicket", call -> StandInServer.ok(fields("ticketType", call.json().getIntValue("ticketType"))));
    }

    private static byte[] picture(String name) throws IOException {
        try (InputStream in = FlightActions.class.getClassLoader().getResourceAsStream("server/" + name)) {
            if (in == null) {
                throw new IOException("no picture " + name);
            }
            return StandInServer.readAll(in);
        }
    }
}
