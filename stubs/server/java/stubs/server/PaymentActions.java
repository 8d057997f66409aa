/*
 * STAND-IN for the app's payment server (the actions of com.velralio.payment.PaymentApi under "payment/"): the
 * supported bank list, the pay products of an order (its products plus the member's saved cards), the cash
 * account balance and password check, the point configs, card verification by card bin and by a saved card's
 * last four digits, quick-pay SMS codes and
 * quick pay, account/points pay and third-party prepay, the pay status, and the international card check and
 * pay. Everything is read from data file payment.json and checked against what the request carries; balances,
 * points and paid orders change as payments go through. SMS codes are not sent anywhere: each one is kept and
 * can be read with sentCode, as the phone would show it.
 */
package stubs.server;

import static stubs.server.StandInServer.fields;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PaymentActions {

    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final Map<String, JSONObject> FAST_TRADES = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> PAID = new ConcurrentHashMap<>();
    private static final AtomicInteger TRADE_SEQ = new AtomicInteger();
    private static final Random RANDOM = new Random();
    private static JSONObject data;

    /** The last quick-pay SMS code sent to this phone number, or null. */
    public static String sentCode(String phone) {
        return CODES.get(phone);
    }

    /** Whether the order with this trade number has been paid. */
    public static boolean paid(String tradeNo) {
        return PAID.containsKey(tradeNo);
    }

    /** The cash account balance of a member card now. */
    public static double balance(String cardNo) {
        JSONObject account = data.getJSONObject("CashAccounts").getJSONObject(cardNo);
        return account == null ? 0 : account.getDoubleValue("Remainingamount");
    }

    /** The points of a member card now. */
    public static long points(String cardNo) {
        JSONObject cfg = data.getJSONObject("PointConfigs").getJSONObject(cardNo);
        return cfg == null ? 0 : cfg.getJSONObject("pointConfig").getLongValue("point_amount");
    }

    public static void register(StandInServer server) {
        CODES.clear();
        FAST_TRADES.clear();
        PAID.clear();
        data = JSON.parseObject(StandInServer.data("payment.json"));

        server.on("payment/getBankCardTypeList", call ->
                StandInServer.ok(fields("bankCardTypeList", data.getJSONArray("BankCardTypes"))));

        server.on("payment/getPayProdsByOrderIdV2", call -> {
            JSONObject req = call.json();
            JSONObject order = order(req.getString("orderId"));
            if (order == null) {
                return StandInServer.error("P001", "订单不存在");
            }
            JSONArray products = new JSONArray();
            JSONArray saved = data.getJSONObject("SavedCards").getJSONArray(req.getString("cardNo"));
            if (saved != null) {
                products.addAll(saved);
            }
            products.addAll(order.getJSONArray("payProducts"));
            Map<String, Object> out = fields("paymentSortInfos", products);
            out.put("defaultDisplayCount", order.getIntValue("defaultDisplayCount"));
            out.put("orderAmount", order.getBigDecimal("totalPrice"));
            return StandInServer.ok(out);
        });

        server.on("payment/getCaAmountByBizType", call -> {
            JSONObject req = call.json();
            JSONObject account = data.getJSONObject("CashAccounts").getJSONObject(either(req, "cardNo", "CardNo"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("Remainingamount", account == null ? 0 : account.getDoubleValue("Remainingamount"));
            out.put("ExistPaymentPassword", account != null && account.getBooleanValue("ExistPaymentPassword"));
            out.put("CacheAccountAvailable", account != null);
            return StandInServer.ok(out);
        });

        server.on("payment/verifyCashAccountPwd", call -> {
            JSONObject req = call.json();
            JSONObject account = data.getJSONObject("CashAccounts").getJSONObject(either(req, "CardNo", "cardNo"));
            if (account == null) {
                return StandInServer.error("C001", "现金账户不存在");
            }
            if (!account.getString("Pwd").equals(either(req, "Pwd", "pwd"))) {
                return StandInServer.error("C002", "支付密码错误");
            }
            return StandInServer.ok(null);
        });

        server.on("payment/getPointConfigs", call -> {
            JSONObject cfg = data.getJSONObject("PointConfigs").getJSONObject(call.json().getString("cardNo"));
            if (cfg == null) {
                return StandInServer.ok(fields("available", false));
            }
            return StandInServer.ok(cfg);
        });

        server.on("payment/creditCardValidation", call -> {
            JSONObject bin = cardBin(call.json().getString("bankcardNo"));
            Map<String, Object> out = new LinkedHashMap<>();
            if (bin == null) {
                out.put("validResult", -1);
                out.put("validDescMessage", "暂不支持该银行卡，请更换其他银行卡");
                return StandInServer.ok(out);
            }
            out.put("validResult", 1);
            out.put("bankcardType", bin.getIntValue("bankcardType"));
            out.put("cardCategoryId", bin.getIntValue("cardCategoryId"));
            out.put("productCode", bin.getString("productCode"));
            out.put("productSubCode", bin.getString("productSubCode"));
            out.put("paymentProductId", bin.getIntValue("paymentProductId"));
            out.put("needCvv", bin.getIntValue("needCvv"));
            out.put("needCardHolders", 1);
            out.put("needCertificateNo", 1);
            out.put("needCardHoldersPhone", 1);
            out.put("needExpireDate", 1);
            out.put("needPhoneVerificationCode", 1);
            return StandInServer.ok(out);
        });

        server.on("payment/validCreditCardLastFourNumV2", call -> {
            JSONObject req = call.json();
            JSONObject card = savedCard(req.getString("memberCardNo"), req.getLongValue("creditCardHistoryId"));
            if (card == null) {
                return StandInServer.error("V001", "银行卡不存在");
            }
            if (!card.getString("bankCardLast4num").equals(req.getString("lastFourNum"))) {
                return StandInServer.error("V002", "银行卡后四位不正确");
            }
            return StandInServer.ok(fields("creditCardInfo", card));
        });

        server.on("payment/quickPayGetMsgCode", call -> {
            JSONObject req = call.json();
            JSONObject order = order(req.getString("orderId"));
            if (order == null || !order.getString("tradeNo").equals(req.getString("tradeNo"))) {
                return StandInServer.error("P002", "交易流水号无效");
            }
            String cardKey;
            if (req.getLongValue("cardHistoryId") != 0) {
                JSONObject card = savedCard(req.getString("elongCardNo"), req.getLongValue("cardHistoryId"));
                if (card == null) {
                    return StandInServer.error("Q001", "银行卡不存在");
                }
                cardKey = "H" + req.getLongValue("cardHistoryId");
            } else {
                if (cardBin(req.getString("bankCardNo")) == null) {
                    return StandInServer.error("Q002", "暂不支持该银行卡，请更换其他银行卡");
                }
                cardKey = req.getString("bankCardNo");
            }
            String phone = req.getString("phoneNumber");
            if (phone == null || phone.isEmpty()) {
                return StandInServer.error("Q003", "请填写银行预留手机号");
            }
            double amt = req.getDoubleValue("amt");
            if (amt <= 0 || amt > order.getDoubleValue("totalPrice") + 0.001) {
                return StandInServer.error("Q004", "支付金额有误");
            }
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            String fastTradeNo = "F" + TRADE_SEQ.incrementAndGet();
            CODES.put(phone, code);
            JSONObject trade = new JSONObject();
            trade.put("code", code);
            trade.put("card", cardKey);
            trade.put("orderId", req.getString("orderId"));
            FAST_TRADES.put(fastTradeNo, trade);
            return StandInServer.ok(fields("fastTradeNo", fastTradeNo));
        });

        server.on("payment/quickPay", call -> {
            JSONObject req = call.json();
            JSONObject order = order(req.getString("order_id"));
            String tradeNo = req.getString("trade_no");
            if (order == null || !order.getString("tradeNo").equals(tradeNo)) {
                return StandInServer.error("P002", "交易流水号无效");
            }
            JSONObject fast = req.getJSONObject("fast");
            double fastAmt = 0;
            if (fast != null) {
                JSONObject trade = FAST_TRADES.get(String.valueOf(fast.getString("fastTradeNo")));
                if (trade == null || !trade.getString("orderId").equals(req.getString("order_id"))) {
                    return StandInServer.error("Q005", "请先获取短信验证码");
                }
                String card = fast.getLongValue("cardHistoryId") != 0 ? "H" + fast.getLongValue("cardHistoryId")
                        : fast.getString("bankCardNo");
                if (!trade.getString("card").equals(card)) {
                    return StandInServer.error("Q006", "银行卡与获取验证码时不一致");
                }
                if (!trade.getString("code").equals(fast.getString("smsVerify"))) {
                    return StandInServer.error("Q007", "短信验证码错误，请重新输入");
                }
                fastAmt = fast.getDoubleValue("fastAmt");
            }
            return settle(order, tradeNo, req, fastAmt);
        });

        server.on("payment/pay", call -> {
            JSONObject req = call.json();
            JSONObject order = order(req.getString("order_id"));
            String tradeNo = req.getString("trade_no");
            if (order == null || !order.getString("tradeNo").equals(tradeNo)) {
                return StandInServer.error("P002", "交易流水号无效");
            }
            int productId = req.getIntValue("payment_product_id");
            if (productId != 0) {
                for (Object p : order.getJSONArray("payProducts")) {
                    if (((JSONObject) p).getIntValue("paymentProductId") == productId) {
                        JSONObject payParams = new JSONObject();
                        payParams.put("tradeNo", tradeNo);
                        payParams.put("productCode", ((JSONObject) p).getString("productCode"));
                        payParams.put("amount", order.getDoubleValue("totalPrice"));
                        return StandInServer.ok(fields("payParams", payParams));
                    }
                }
                return StandInServer.error("P003", "该订单不支持此支付方式");
            }
            return settle(order, tradeNo, req, 0);
        });

        server.on("payment/getPayStatus", call ->
                StandInServer.ok(fields("payStatus", paid(call.json().getString("tradeNo")) ? 1 : 0)));

        server.on("payment/eanBankCardCheck", call -> {
            JSONObject req = call.json();
            if (!brandMatches(req.getString("cardCode"), req.getString("bankcardNo"))) {
                return StandInServer.error("E001", "卡号与所选卡种不符");
            }
            return StandInServer.ok(null);
        });

        server.on("payment/collectionInfoPay", call -> {
            JSONObject req = call.json();
            JSONObject order = order(req.getString("orderId"));
            if (order == null) {
                return StandInServer.error("P001", "订单不存在");
            }
            if (!brandMatches(req.getString("cardType"), req.getString("cardNumber"))) {
                return StandInServer.error("E001", "卡号与所选卡种不符");
            }
            String cvc = req.getString("cvc");
            if (cvc == null || !cvc.matches("\\d{3,4}") || empty(req.getString("firstName"))
                    || empty(req.getString("surName")) || empty(req.getString("expiration"))) {
                return StandInServer.error("E002", "卡信息不完整");
            }
            PAID.put(order.getString("tradeNo"), true);
            return StandInServer.ok(fields("payStatus", 1));
        });
    }

    /**
     * Takes the cash account and point parts from the member's balances and marks the order paid when the
     * parts add up to the order total.
     */
    private static String settle(JSONObject order, String tradeNo, JSONObject req, double fastAmt) {
        if (PAID.containsKey(tradeNo)) {
            return StandInServer.error("P004", "订单已支付");
        }
        JSONObject ca = req.getJSONObject("ca");
        double caAmt = 0;
        JSONObject account = null;
        if (ca != null) {
            caAmt = ca.getDoubleValue("ca_amt");
            account = data.getJSONObject("CashAccounts").getJSONObject(ca.getString("member_card_no"));
            if (account == null || account.getDoubleValue("Remainingamount") + 0.001 < caAmt) {
                return StandInServer.error("C003", "现金账户余额不足");
            }
        }
        JSONObject point = req.getJSONObject("point");
        double pointAmt = 0;
        JSONObject pointConfig = null;
        if (point != null) {
            pointAmt = point.getDoubleValue("point_amt");
            JSONObject cfg = data.getJSONObject("PointConfigs").getJSONObject(point.getString("point_member_card_no"));
            pointConfig = cfg == null ? null : cfg.getJSONObject("pointConfig");
            if (pointConfig == null
                    || pointConfig.getLongValue("point_amount") < Math.round(pointAmt * pointConfig.getIntValue("ratio"))) {
                return StandInServer.error("T001", "积分不足");
            }
        }
        double total = order.getDoubleValue("totalPrice");
        if (Math.abs(req.getDoubleValue("total_amt") - total) > 0.001
                || Math.abs(fastAmt + caAmt + pointAmt - total) > 0.001) {
            return StandInServer.error("P005", "支付金额与订单金额不一致");
        }
        if (account != null) {
            account.put("Remainingamount", Math.round((account.getDoubleValue("Remainingamount") - caAmt) * 100) / 100.0);
        }
        if (pointConfig != null) {
            pointConfig.put("point_amount",
                    pointConfig.getLongValue("point_amount") - Math.round(pointAmt * pointConfig.getIntValue("ratio")));
        }
        PAID.put(tradeNo, true);
        return StandInServer.ok(fields("payStatus", 1));
    }

    private static JSONObject order(String orderId) {
        return orderId == null ? null : data.getJSONObject("Orders").getJSONObject(orderId);
    }

    private static JSONObject savedCard(String cardNo, long cardHistoryId) {
        JSONArray cards = data.getJSONObject("SavedCards").getJSONArray(cardNo);
        if (cards != null) {
            for (Object c : cards) {
                JSONObject info = ((JSONObject) c).getJSONObject("paymentSortBankCardInfo");
                if (info.getLongValue("cardHistoryId") == cardHistoryId) {
                    return info;
                }
            }
        }
        return null;
    }

    private static JSONObject cardBin(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{12,19}")) {
            return null;
        }
        for (Object b : data.getJSONArray("CardBins")) {
            if (cardNo.startsWith(((JSONObject) b).getString("prefix"))) {
                return (JSONObject) b;
            }
        }
        return null;
    }

    private static boolean brandMatches(String cardCode, String cardNo) {
        JSONArray prefixes = cardCode == null ? null : data.getJSONObject("InternationalBrands").getJSONArray(cardCode);
        if (prefixes == null || cardNo == null || !cardNo.matches("\\d{13,19}")) {
            return false;
        }
        for (Object p : prefixes) {
            if (cardNo.startsWith((String) p)) {
                return true;
            }
        }
        return false;
    }

    private static String either(JSONObject req, String a, String b) {
        return req.containsKey(a) ? req.getString(a) : req.getString(b);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
