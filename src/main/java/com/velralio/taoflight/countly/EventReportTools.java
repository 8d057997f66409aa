/*
 * Defines the string ids used for analytics events: page names, tab and button names, filter and
 * sort options, order-form controls and order-detail actions. Two static helpers use them:
 * sendPageOpenEvent takes one page id and sendPageSpotEvent takes a page id plus an event id, and
 * each hands them to MVTTools behind the same flavor check. Most constants are fixed strings, but
 * HOME_BANNER, FLIGHT_VERSION and X_TREAD_CHART_BAR hold a %d placeholder and must be filled with
 * String.format before use. For example, String.format(HOME_BANNER, 2) gives "HomeBanner2" for the
 * third banner from the left. Nothing in the class keeps state between calls.
 */
package com.velralio.taoflight.countly;

import android.util.Log;

import com.velralio.utils.MVTTools;

/**
 * The class has only static members, so no instance is needed. The two methods at the end take the
 * id strings as arguments.
 */
public class EventReportTools {

    /**
     * The quoted value is what gets handed on, not the constant name. Renaming a constant leaves
     * the recorded id unchanged, while editing its text changes the id.
     */
    public static final String CITY_SEARCH = "CitySearch";//搜索

    public static final String CITY_HISTORY = "CityHistory";//历史搜索

    public static final String CITY_POPULAR = "CityPopular";//热门城市

    public static final String CITY_POSITION = "CityPosition";//我的位置

    public static final String CITY_LIST_PAGE = "CityListPage";//城市列表页

    public static final String CITY_DOMESTIC_TAB = "CityDomesticTab";//国内tab

    public static final String CITY_OVERSEAS_TAB = "CityOverseasTab";//国际

    public static final String CITY_SEQUENCE = "CitySequence";//选定出(到)发城市

    /**
     * This constant and its Old and New variants on the next two lines differ only by a suffix in
     * their values, so they form three distinct ids. The same pattern repeats for the detail,
     * order fill and pay success pages below.
     */
    public static final String FLIGHT_LIST_PAGE = "FlightListPage";//机票列表页

    public static final String FLIGHT_LIST_PAGE_OLD = "FlightListPageOld";//机票列表页

    public static final String FLIGHT_LIST_PAGE_NEW = "FlightListPageNew";//机票列表页

    public static final String LINK_HOME_BUTTON = "LinkHomeButton";

    public static final String LINK_HOME_PAGE = "LinkHomePage";

    public static final String FLIGHT_DETAIL_PAGE = "FlightDetailPage";//机票详情页

    public static final String FLIGHT_DETAIL_PAGE_OLD = "FlightDetailPageOld";//机票详情页

    public static final String FLIGHT_DETAIL_PAGE_NEW = "FlightDetailPageNew";//机票详情页

    public static final String LINK_BUTTON = "LinkButton";// 链接按钮

    public static final String FLIGHT_ORDER_FILL_PAGE = "FlightOrderFillPage";//机票订单填写页

    public static final String FLIGHT_ORDER_FILL_PAGE_OLD = "FlightOrderFillPageOld";//机票订单填写页

    public static final String FLIGHT_ORDER_FILL_PAGE_NEW = "FlightOrderFillPageNew";//机票订单填写页

    /**
     * The name and the value differ here: the value is "LinkHomeListChoose". It shares its
     * LinkHomeList prefix with LINK_HOME_LIST_CLOSE further down.
     */
    public static final String LINK_HOME_CHOOSE = "LinkHomeListChoose";//登机人

    public static final String LINK_CONFIRM_YES = "LinkConfirmYes";//是

    public static final String LINK_CONFIRM_NO = "LinkConfirmNo";//否

    public static final String LINK_HOME_ADD_PAGE = "LinkHomeAddPage";//添加登机人页面

    public static final String PASSENGER_LIST_PAGE = "PassengerListPage";//登机人列表页

    /**
     * The value starts with a lowercase letter, unlike its Old and New variants, which start with
     * "FlightPaySuccessPage". Each string is kept exactly as written.
     */
    public static final String FLIGHT_PAY_SUCCESS_PAGE = "flightPaysuccessPage";//支付成功页

    public static final String FLIGHT_PAY_SUCCESS_PAGE_OLD = "FlightPaySuccessPageOld";//支付成功页

    public static final String FLIGHT_PAY_SUCCESS_PAGE_NEW = "FlightPaySuccessPageNew";//支付成功页

    public static final String FLIGHT_ORDER_LIST_PAGE = "FlightOrderListPage";//多订单列表页

    /**
     * These two values are all lowercase. INTER_ROUND_GO_PAY further down uses mixed case
     * ("interRoundgopay").
     */
    public static final String INTER_GO_PAY = "intergopay";//列表页--国际

    public static final String ROUND_GO_PAY = "roundgopay";//往返单程页--国内

    public static final String FLIGHT_PAGE = "FlightPage";//机票首页

    /**
     * The values "newusernum" and "oldusernum" do not match the constant names. Callers must use
     * the constants rather than strings built from the names.
     */
    public static final String NEW_USER = "newusernum";//新用户点击量

    public static final String OLD_USER = "oldusernum";//老用户点击量

    public static final String HOME_BACK_DATE = "HomeBackDate";//往返日期

    public static final String HOME_GO_DATE = "HomeGoDate";//单程日期

    public static final String SEARCH_BUTTON = "SearchButton";//开始搜索

    public static final String SINGLE_TAB = "SingleTab";

    public static final String ROUND_TAB = "RoundTab";

    /**
     * The value begins with a lowercase i, like the other iFlight ids further down.
     */
    public static final String I_FLIGHT_TAB = "iFlightTab";

    public static final String COMFORT_ENTRACE = "ComfortEntrance";//超值出行

    public static final String PASSENGER_ADD_BUTTON = "PassengerAddButton";//添加登机人按钮

    /**
     * The value is "DiningDetail". The meal constants that follow also use the Dining prefix, with
     * Plus, Minus, Check and Desc suffixes.
     */
    public static final String DETAIL_MEAL_DESC = "DiningDetail";//查看餐食详情

    public static final String MEAL_ADD = "DiningPlus";

    public static final String MEAL_DEL = "DiningMinus";

    public static final String MEAL_CHECK = "DiningCheck";

    public static final String MEAL_DESC = "DiningDesc";

    public static final String MEAL_DESC_ADD = "DiningDescPlus";

    public static final String MEAL_DESC_DEL = "DiningDescMinus";

    public static final String ADD_CARCOUPON_CHECK = "AddCarCouponCheck";

    /**
     * Pairs with ADD_CARCOUPON_CHECK just above, which shares the AddCarCoupon prefix. Its value
     * is "AddCarCouponDesc".
     */
    public static final String Add_CarCoupon_Desc = "AddCarCouponDesc";

    public static final String ADD_VIPROOM_DETAIL = "AddVIPRoomDetail";

    public static final String LINK_LIST_CLOSE = "LinkListClose";

    public static final String LINK_LIST_CHOOSE = "LinkListChoose";

    public static final String LINK_HOME_LIST_CLOSE = "LinkHomeListClose";

    public static final String LINK_HOME_CONFIRM_NO = "LinkHomeConfirmNo";

    public static final String LINK_HOME_CONFIRM_YES = "LinkHomeConfirmYes";

    public static final String LINK_HOME_ADD_PAGE_YES = "LinkHomeAddPageYes";

    public static final String FLIGHT_ORDER_LIST_TRAVEL = "FlightOrderListTravel";//机票-出行服务

    public static final String FLIGHT_ORDER_LIST_ALL = "FlightOrderListAll";//机票-全部订单

    public static final String FLIGHT_ORDER_LIST_PAY = "FlightOrderListPay";//机票-待支付

    /**
     * Several values in this group mix cases inside a word, such as "FlightRoundorderDetailPage"
     * and "FlightGolistPage". FLIGHT_ORDER_DETAIL_PAGE uses full camel case.
     */
    public static final String FLIGHT_BACK_LIST_PAGE = "FlightBacklistPage";

    public static final String INTER_ROUND_GO_PAY = "interRoundgopay";

    public static final String FLIGHT_ROUND_ORDER_DETAIL_PAGE = "FlightRoundorderDetailPage";

    public static final String FLIGHT_ROUND_CONFIRM_PAGE = "FlightRoundconfirmPage";

    public static final String FLIGHT_ROUND_ORDER_FILL_PAGE = "FlightRoundorderfillPage";

    public static final String FLIGHT_ORDER_DETAIL_PAGE = "FlightOrderDetailPage";

    public static final String FLIGHT_GO_LIST_PAGE = "FlightGolistPage";

    public static final String FLIGHT_CONFIRM_PAGE = "FlightConfirmPage";

    // 广告位置,(从左至右－按照0...N来分别标识广告位ID)
    public static final String HOME_BANNER = "HomeBanner%d";
    // 导航栏1
    public static final String HOME_TAB_BAR1 = "HomeTabBar1";
    // 导航栏2
    public static final String HOME_TAB_BAR2 = "HomeTabBar2";
    // 导航栏3
    public static final String HOME_TAB_BAR3 = "HomeTabBar3";
    // 导航栏4
    public static final String HOME_TAB_BAR4 = "HomeTabBar4";
    // 导航栏5
    public static final String HOME_TAB_BAR5 = "HomeTabBar5";

    /**
     * A fixed id with no index, unlike HOME_BANNER just above.
     */
    public static final String HOME_COUPON = "HomeCoupon";
    // 查看历史搜索记录
    public static final String HOME_SEARCH_HISTORY = "HomeSearchHistory";

    public static final String PRICE_TREND_TAB = "PriceTrendTab";//经典版机票主页一屏――查看票价走势

    public static final String COMFORT_CABIN_TAB = "ComfortCabinTab";//经典版机票常规详情页――查看经济舱舒适度

    /**
     * The Old/New first-page pair is separate from FLIGHT_PAGE, whose value is "FlightPage".
     */
    public static final String FLIGHT_FIRST_PAGE_OLD = "FlightFirstPageOld";

    public static final String FLIGHT_FIRST_PAGE_NEW = "FlightFirstPageNew";

    /**
     * A format pattern: String.format(FLIGHT_VERSION, 3) yields "Flight3". Passing it without
     * formatting would hand on the literal text "%d".
     */
    public final static String FLIGHT_VERSION = "Flight%d";

    /**
     * Together with DEPART_CITY and EXCHANGE_CITY, these are the city-picker action ids. The pages
     * they open use the CITY_ ids near the top.
     */
    public static final String ARRIVE_CITY = "ArriveCity";// 到达城市

    public static final String DEPART_CITY = "DepartCity";// 出发城市

    public static final String EXCHANGE_CITY = "ExchangeCity";// 交换出发到达城市

    public static final String CALENDAR_PAGE = "CalendarPage";// 日历页（包含往返）

    public static final String CALENDAR_DATE = "CalendarDate";// 日期条

    /**
     * The value starts "iflight" with a lowercase f, while the other international ids below start
     * "iFlight".
     */
    public static final String IFLIGHT_PAY_SUCCESS_PAGE = "iflightPaysuccessPage";// 支付成功页
    // 国际机票常规详情页
    public static final String IFLIGHT_DETAIL_PAGE = "iFlightDetailPage"; // 国际机票详情页
    /**
     * Follows the Old/New pairing used for the domestic detail page, with the iFlight prefix in
     * place of Flight.
     */
    public static final String IFLIGHT_DETAIL_PAGE_OLD = "iFlightDetailPageOld";
    public static final String IFLIGHT_DETAIL_PAGE_NEW = "iFlightDetailPageNew"; // 机票详情页
    // 国际机票常规订单填写页
    public static final String IFLIGHT_ORDER_FILL_PAGE = "iFlightOrderFillPage"; // 国际机票订单填写页
    /**
     * This Old/New pair sits beside IFLIGHT_ORDER_FILL_PAGE just above, as with the domestic order
     * fill page.
     */
    public static final String IFLIGHT_ORDER_FILL_PAGE_OLD = "iFlightOrderFillPageOld";
    public static final String IFLIGHT_ORDER_FILL_PAGE_NEW = "iFlightOrderFillPageNew"; // 国际机票订单填写页

    /**
     * Declared "final static" rather than "static final", which has the same effect in Java. The
     * value writes "Orderlist" with a lowercase l.
     */
    public final static String IFLIGHT_ORDER_LIST_PAGE = "iFlightOrderlistPage";// 国际机票多订单列表页

    /**
     * A single id with no Old/New variants.
     */
    public final static String IFLIGHT_ORDER_DETAIL_PAGE = "iFlightOrderDetailPage";// 国际机票订单详情
    // 国际机票列表页
    public static final String IFLIGHT_LIST_PAGE = "iFlightListPage"; // 国际机票列表页
    /**
     * This Old/New pair sits beside IFLIGHT_LIST_PAGE just above.
     */
    public static final String IFLIGHT_LIST_PAGE_OLD = "iFlightListPageOld";
    public static final String IFLIGHT_LIST_PAGE_NEW = "iFlightListPageNew"; // 机票列表页
    // 国际机票往返页-确认单
    public static final String IFLIGHT_ROUND_DETAIL_PAGE = "iFlightRoundDetailPage";
    // 国际机票往返页-订单填写
    public static final String IFLIGHT_ROUND_ORDER_FILL_PAGE = "iFlightRoundOrderfillPage"; // 国际机票订单填写页
    // 国际机票往返页-订单详情
    public static final String IFLIGHT_ROUND_ORDER_DETAIL_PAGE = "iFlightRoundOrderDetailPage";

    /**
     * These four constants are named exactly as their values, without the underscore style used
     * elsewhere.
     */
    public static final String TCYListPage = "TCYListPage";

    public static final String TCYOrderFillPage = "TCYOrderFillPage";

    public static final String TCYDetailPage = "TCYDetailPage";

    public static final String TCYSuccessPage = "TCYSuccessPage";

    /**
     * In the TC_ constants, the underscores in the name do not appear in the value; for example,
     * TC_X_LIST_PAGE is "TCXListPage".
     */
    public static final String TC_TCFIRST_PAGE = "TCFirstPage";

    public static final String TC_XDETAIL_PAGE = "TCXDetailPage";

    public static final String TC_XORDER_FILL_PAGE = "TCXOrderFillPage";

    public static final String TC_XSUCCESS_PAGE = "TCXSuccessPage";

    public static final String TC_X_LIST_PAGE = "TCXListPage";
    // 多机场（城市名后的“全城”点击时状态）
    public static final String TC_X_MULTIPLE_AIRPORTS = "TCXMultipleAirports";
    /**
     * Pairs with TC_X_MULTIPLE_AIRPORTS just above. The values differ only in the letter after TC,
     * so the comment above applies to both.
     */
    public static final String TC_Y_MULTIPLE_AIRPORTS = "TCYMultipleAirports";

    /**
     * The value ends in "Bar", while X_SEARCH_HISTORY_LIST further down is the same text without
     * it.
     */
    public static final String X_SEARCH_HISTORY_LIST_BAR = "XSearchHistoryListBar";

    /**
     * Pairs with X_SLIDE_DATE further down; the values differ only in the leading letter.
     */
    public static final String Y_SLIDE_DATE = "YSlideDate";
    // 趋势价格bar序号，从左到右依次0...n
    public static final String X_TREAD_CHART_BAR = "XTrendChartBar%d";
    // 趋势收起按钮
    public static final String X_TREND_CHART_OFF = "XTrendChartOff";

    /**
     * X_HOME_CABIN and Y_HOME_CABIN share one meaning and differ only in the leading letter.
     */
    public static final String X_HOME_CABIN = "XHomeCabin";// 舱位
    public static final String Y_HOME_CABIN = "YHomeCabin";// 舱位

    /**
     * There is no X counterpart for this id or the next one.
     */
    public static final String Y_HOME_COUNT = "YHomeCount";

    public static final String Y_HOME_BACK_DATE = "YHomeBackDate";

    /**
     * A base rank id without a suffix. The suffixed constants that follow name each sort choice
     * separately.
     */
    public static final String Y_LIST_RANK = "YListRank";

    public static final String Y_LIST_RANK_RECOMMEND = "YListRankRecommend";
    public static final String Y_LIST_RANK_PRICE = "YListRankPrice";
    public static final String Y_LIST_RANK_TIME = "YListRankTime";
    /**
     * The X set has only price and time rank ids, while the Y set also has recommend, depart,
     * arrive and no-transit ids.
     */
    public static final String X_LIST_RANK_PRICE = "XListRankPrice";
    public static final String X_LIST_RANK_TIME = "XListRankTime";
    public static final String Y_LIST_RANK_DEPART_EARLY = "YListRankDepartEarly";// <!--按出发时间从早到晚-->
    public static final String Y_LIST_RANK_DEPART_LATE = "YListRankDepartLate";// <!--按出发时间从晚到早-->
    public static final String Y_LIST_RANK_ARRIVE_EARLY = "YListRankArriveEarly";// <!--按到达时间从早到晚-->
    public static final String Y_LIST_RANK_ARRIVE_LATE = "YListRankArriveLate";// <!--按到达时间从晚到早-->
    /**
     * Has no X counterpart.
     */
    public static final String Y_LIST_RANK_NO_TRANSIT = "YListRankNoTransit";
    // 时间控件
    public static final String X_SLIDE_CALENDAR = "XSlideCalendar"; // 日历
    public static final String X_SLIDE_DATE = "XSlideDate"; // 左右滑动日期
    public static final String X_SEARCH_HISTORY_LIST = "XSearchHistoryList"; // 查看历史搜索页
    public static final String Y_SLIDE_CALENDAR = "YSlideCalendar"; // 日历

    public static final String Y_LIST_TAX = "YListTax"; // 机建说明
    // 筛选
    public static final String Y_SIFT_AIR_LINE = "YSiftAirline";
    /**
     * The Y filter ids continue the YSift prefix begun on the previous line, ending with the
     * cancel, ensure and reset actions.
     */
    public static final String Y_SIFT_DEPART_TIME = "YSiftDepartTime";
    public static final String Y_SIFT_DEPART_AIRPORT = "YSiftDepartAirport";
    public static final String Y_SIFT_ARRIVE_AIRPORT = "YSiftArriveAirport";
    public static final String Y_SIFT_TRANSIT_CITY = "YSiftTransitCity";
    public static final String Y_SIFT_ONLY_DIRECT = "YSiftOnlyDirect";// 筛选 - 只显示直飞
    public static final String Y_SIFT_CANCEL = "YSiftCancel";// 筛 选 - 取 消
    public static final String Y_SIFT_ENSURE = "YSiftEnsure";// 筛 选 - 确 认
    public static final String Y_SIFT_RESET = "YSiftReset";// 筛 选 - 重 置

    /**
     * The X filter set repeats the airline, time, airport and cancel/ensure/reset ids of the Y
     * set. It adds code-share, transit and plane-type options and has no transit-city or
     * direct-only id.
     */
    public static final String X_SIFT_AIR_LINE = "XSiftAirline";
    public static final String X_SIFT_DEPART_TIME = "XSiftDepartTime";
    /**
     * The value is "XSiftDepartAirport", matching Y_SIFT_DEPART_AIRPORT apart from the leading
     * letter.
     */
    public static final String X_SIFT_DEPARAT_AIRPORT = "XSiftDepartAirport";
    public static final String X_SIFT_ARRIVE_AIRPORT = "XSiftArriveAirport";
    public static final String X_SIFT_HIDE_CODE_SHARE = "XSiftHideCodeShare"; // 不显示共享航班
    public static final String X_SIFT_HIDE_TRANSIT = "XSiftHideTransit"; // 隐藏中途经停
    public static final String X_SIFT_PLANE_TYPE = "XSiftPlaneType"; // 大飞机显示
    public static final String X_SIFT_CANCEL = "XSiftCancel"; // 取消
    public static final String X_SIFT_ENSURE = "XSiftEnsure"; // 确认
    public static final String X_SIFT_RESET = "XSiftReset"; // 重置
    // 订单填写页
    public static final String X_ORDER_DETAIL = "XOrderDetail"; // 机票详情
    /**
     * Y_ORDER_DETAIL and Y_ORDER_FLIGHT_INFO on the next lines mirror these two for the Y set.
     */
    public static final String X_ORDER_FLIGHT_INFO = "XOrderFlightInfo"; // 航班详情
    public static final String Y_ORDER_DETAIL = "YOrderDetail";
    public static final String Y_ORDER_FLIGHT_INFO = "YOrderFlightInfo";

    /**
     * The ADI and AAI ids come as Switch/State pairs, each with a Y twin further down. The names
     * are used as they stand.
     */
    public static final String X_ORDER_ADI_SWITCH = "XOrderADISwitch";
    public static final String X_ORDER_ADI_STATE = "XOrderADIState";
    public static final String X_ORDER_AAI_SWITCH = "XOrderAAISwitch";
    public static final String X_ORDER_AAI_STATE = "XOrderAAIState";
    public static final String X_ORDER_COUPON_STATE = "XOrderCouponState";
    public static final String X_ORDER_COUPON_OFF = "XOrderCouponOff";
    public static final String X_PASSENGER_ASSOCIATE = "XPassengerAssociate";
    public static final String X_PASSENGER_ADD = "XPassengerAdd";
    public static final String X_PASSENGER_EDIT = "XPassengerEdit";
    public static final String Y_PASSENGER_ADD = "YPassengerAdd";
    public static final String Y_PASSENGER_EDIT = "YPassengerEdit";
    /**
     * The value spells "Voucher", as does its Y twin Y_ORDER_VOCHER_SWITCH.
     */
    public static final String X_ORDER_VOCHER_SWITCH = "XOrderVoucherSwitch";
    public static final String X_ORDER_VOCHER_STATE = "XOrderVoucherState";
    public static final String X_ORDER_INVOICE = "XOrderInvoice"; // 发 票
    public static final String X_ORDER_CONTANCTS = "XOrderContacts";
    public static final String X_ORDER_ADDRESS = "XOrderAddress";
    public static final String X_ORDER_PASSENGER_DELETE = "XOrderPassengerDelete";
    public static final String X_ORDER_PASSENGER_EDIT = "XOrderPassengerEdit";
    public static final String X_ORDER_PASSENGER_ADD = "XOrderPassengerAdd";
    public static final String Y_ORDER_COUPON_OFF = "YOrderCouponOff";
    public static final String Y_ORDER_ADI_SWITCH = "YOrderADISwitch";
    public static final String Y_ORDER_ADI_STATE = "YOrderADIState";
    /**
     * The value is "YOrderAAISwitch", matching X_ORDER_AAI_SWITCH apart from the leading letter.
     */
    public static final String Y_ORDER_AAI_SWTICH = "YOrderAAISwitch";
    public static final String Y_ORDER_AAI_STATE = "YOrderAAIState";
    public static final String Y_ORDER_COUPON_ON = "YOrderCouponOn"; // 使 用
    public static final String Y_ORDER_VOCHER_SWITCH = "YOrderVoucherSwitch";
    public static final String Y_ORDER_VOUCHER_STATE = "YOrderVoucherState";
    public static final String Y_ORDER_CONTACTS = "YOrderContacts"; // 联系人
    public static final String Y_ORDER_ADDRESS = "YOrderAddress"; // 所在城市
    public static final String Y_ORDER_PASSENGER_ADD = "YOrderPassengerAdd"; // 添加乘机人
    public static final String Y_ORDER_PASSENGER_DELETE = "YOrderPassengerDelete"; // 删除乘机人
    public static final String Y_ORDER_PASSENGER_EDIT = "YOrderPassengerEdit"; // 编辑乘机人
    public static final String X_ORDER_COUPON_ON = "XOrderCouponOn";// 优惠
    public static final String X_ORDER_CHILD = "XOrderChild";// 婴儿
    /**
     * Shares its meaning with X_ORDER_CHILD just above.
     */
    public static final String Y_ORDER_CHILD = "YOrderChild";// 婴儿
    public static final String X_ORDER_REFUND = "XOrderRefund";
    public static final String X_ORDER_NOTICE = "XOrderNotice";
    public static final String Y_ORDER_NOTICE = "YOrderNotice";
    public static final String Y_ORDER_REFUND = "YOrderRefund";
    public static final String Y_ORDER_INSURE = "YOrderInsure";

    /**
     * VIP room and hotel coupon add-ons each come as a Check and a Desc id, in an X set and a
     * matching Y set.
     */
    public static final String X_ADD_VIPROOM_CHECK = "XAddVIPRoomCheck";
    public static final String X_ADD_VIPROOM_DESC = "XAddVIPRoomDesc";
    public static final String X_ADD_HOTEL_COUPON_CHECK = "XAddHotelCouponCheck";
    public static final String X_ADD_HOTEL_COUPON_DESC = "XAddHotelCouponDesc";
    public static final String Y_ADD_VIPROOM_CHECK = "YAddVIPRoomCheck";
    public static final String Y_ADD_VIPROOM_DESC = "YAddVIPRoomDesc";
    public static final String Y_ADD_HOTEL_COUPON_CHECK = "YAddHotelCouponCheck";
    public static final String Y_ADD_HOTEL_COUPON_DESC = "YAddHotelCouponDesc";

    /**
     * The X_CONFIRM ids cover the confirm step: pay, the detail toggle, refund rules and going
     * back to order fill.
     */
    public static final String X_CONFIRM_PAY = "XConfirmPay";// 确认填写支付
    public static final String X_CONFIRM_DETAIL = "XConfirmDetail";// 展开收起机票明细
    public static final String X_CONFIRM_REFUND = "XConfirmRefund";// 退改签规则

    public static final String X_CONFIRM_BACK = "XConfirmBack";// 返回订单填写页

    public static final String X_SIFT_TREND_CHART = "XSiftTrendChart";// 筛选-趋势

    /**
     * This id and the next one apply to round-trip selection: opening flight info and reselecting
     * the earlier leg.
     */
    public static final String X_ROUND_FLIGHT_INFO = "XRoundFlightInfo";// 往返跳转机票详情
    public static final String X_ROUND_FLIGHT_RESELECT = "XRoundFlightReselect";// 往返重选上一程

    /**
     * The ORDER_DETAIL ids carry no X or Y prefix, so one set serves both.
     */
    public static final String ORDER_DETAIL_PRICE = "OrderDetailPrice";
    public static final String ORDER_DETAIL_VIP = "OrderDetailVIP";
    public static final String ORDER_DETAIL_TOP_AGAIN = "OrderDetailTopAgain";
    public static final String ORDER_DETAIL_BASE_AGAIN = "OrderDetailBaseAgain";
    public static final String ORDER_DETAIL_TOP_SERVICE = "OrderDetailTopService";
    public static final String ORDER_DETAIL_SERVICE = "OrderDetailService";
    public static final String ORDER_DETAIL_CANCEL = "OrderDetailCancel";
    public static final String ORDER_DETAIL_APPLY_REFUND = "OrderDetailApplyRefund";
    /**
     * The value is "OrderDetailApplyRebook", with the capital K of the name lowered.
     */
    public static final String ORDER_DETAIL_APPLY_REBOOk = "OrderDetailApplyRebook";
    public static final String ORDER_DETAIL_PAY = "OrderDetailPay";
    public static final String ORDER_DETAIL_REFUND = "OrderDetailRefund";
    public static final String ORDER_DETAIL_AAI_STATE = "OrderDetailAAIState";
    public static final String ORDER_DETAIL_ADI_STATE = "OrderDetailADIState";
    public static final String ORDER_DETAIL_RESERVE_CAR = "OrderDetailReserveCar";
    public static final String ORDER_DETAIL_RESERVE_CAR_LIST = "OrderDetailReserveCarList";
    public static final String ORDER_DETAIL_HOTEL = "OrderDetailHotel";
    public static final String ORDER_DETAIL_MORE_HOTELS = "OrderDetailMoreHotels";
    public static final String ORDER_DETAIL_VOUCHER = "OrderDetailVoucher";
    /**
     * The value spells "Voucher", as ORDER_DETAIL_VOUCHER does.
     */
    public static final String ORDER_DETAIL_VOCHER_SEND = "OrderDetailVoucherSend";
    public static final String ORDER_DETAIL_QUESTION = "OrderDetailQuestion";
    public static final String ORDER_DETAIL_INSURE = "OrderDetailInsure";
    /**
     * The X_DETAIL ids have no Y counterparts, except for the refund page and refund book pairs.
     */
    public static final String X_DETAIL_GENERAL_ENTER = "XDetailGeneralEnter";
    public static final String X_DETAIL_INSURE_ENTER = "XDetailInsureEnter";
    public static final String X_DETAIL_SHARE = "XDetailShare";
    public static final String X_DETAIL_REFUND_PAGE = "XDetailRefundPage";
    /**
     * Pairs with X_DETAIL_REFUND_PAGE just above.
     */
    public static final String Y_DETAIL_REFUND_PAGE = "YDetailRefundPage";

    public static final String X_DETAIL_MORE_CABINS = "XDetailMoreCabins";

    public static final String X_DETAIL_REFUND_BOOK = "XDetailRefundBook";
    /**
     * Pairs with X_DETAIL_REFUND_BOOK just above.
     */
    public static final String Y_DETAIL_REFUND_BOOK = "YDetailRefundBook";
    // 点击我要改签或我要退款按钮
    public static final String X_DETAIL_REFUND_ORIGIN = "XDetailRefundOrigin";

    // 记录页面打开事件
    public static void sendPageOpenEvent(String id) {
        // The check compares two string literals and reads neither the argument nor any field, so
        // it gives the same result on every call. Inside it, the id goes to
        // MVTTools.recordShowEvent.
        if ("xiaomi".equals("pluginFlavor")) {
            MVTTools.recordShowEvent(id);
            // Writes the same id to logcat at error level under the tag "open", after the record
            // call.
            Log.e("open", id);
        }
    }

    // 记录页面内的点击事件
    public static void sendPageSpotEvent(String id, String eventId) {
        // Uses the same literal comparison as sendPageOpenEvent. Unlike that method, it writes no
        // log line.
        if ("xiaomi".equals("pluginFlavor")) {
            // Passes the page id and the event id together, so one eventId, such as X_SIFT_RESET,
            // can be told apart on different pages.
            MVTTools.recordClickEvent(id, eventId);
        }
    }
}
