/*
 * Collects the app's fixed request addresses, request parameter keys and a few integer codes as
 * public static final constants, so callers share one name instead of repeating literals. Most
 * values are complete endpoint strings on one API host. Some are built by appending a path segment
 * to a base constant declared earlier, and others are bare key names or numbers. Every field is a
 * String or int initialised with a constant expression, so the compiler copies each value into the
 * classes that use it. Editing a value here takes effect only after those classes are recompiled
 * as well.
 */
package com.jaldalia.leplus.constants;

/**
 * Holds only static constants and no instance state, so nothing here changes at run time.
 */
public class ApiConstants {

    /**
     * The live endpoints here spell out the full address rather than building on LIVE_BASE_URL, so
     * moving the host means editing these lines as well as the base.
     */
    public static final String LIVE_ADD_FOLLOW_URL = "http://api.service.example/api/v1/Live/AddFollow";
    public static final String LIVE_LIST_URL = "http://api.service.example/api/v1/Live/LiveList";
    public static final String LIVE_LIST2_URL = "http://api.service.example/api/v1/Live/LiveList2";
    public static final String LIVE_TAKE_ROOM_ID_URL = "http://api.service.example/api/v1/Live/TakeRoomId";
    public static final String LIVE_ENTER_URL = "http://api.service.example/api/v1/Live/EnterLive";
    public static final String LIVE_LEAVE_URL = "http://api.service.example/api/v1/Live/LeaveLive";

    public static final String LIVE_RANKING_LIST_URL = "http://api.service.example/api/v1/Live/RankingList";;

    /**
     * Personal centre endpoints are complete literals that do not depend on
     * PERSONAL_CENTER_BASE_URL declared further down; changing that base leaves them untouched.
     */
    public static final String PERSONAL_CENTER_DATA_URL = "http://api.service.example/api/v1/PersonalCenter/PersonalCenterData";;
    public static final String MY_WALLET_URL = "http://api.service.example/api/v1/PersonalCenter/MyWallet";;
    public static final String CHANGE_PAY_CODE_URL = "http://api.service.example/api/v1/PersonalCenter/ChangePayCode";
    public static final String SET_PAY_CODE_URL = "http://api.service.example/api/v1/PersonalCenter/SetPayCode";
    public static final String UPDATE_MY_DATA_URL = "http://api.service.example/api/v1/PersonalCenter/UpdateMyData";
    public static final String PERSONAL_DATA_OTHER_URL = "http://api.service.example/api/v1/PersonalCenter/PersonalData4Other";
    public static final String LOAD_WALL_IMG_URL = "http://api.service.example/api/v1/PersonalCenter/LoadWallImg";
    public static final String UPDATE_MY_DATA_URL_2 = "http://api.service.example/api/v1/PersonalCenter/UpdateMyData";
    public static final String SET_PAY_CODE_URL_2 = "http://api.service.example/api/v1/PersonalCenter/SetPayCode";
    public static final String CHECK_PAY_CODE_URL = "http://api.service.example/api/v1/PersonalCenter/CheckPayCode";
    public static final String CHANGE_PAY_CODE_URL_2 = "http://api.service.example/api/v1/PersonalCenter/ChangePayCode";
    public static final String RESET_PAY_CODE_URL = "http://api.service.example/api/v1/PersonalCenter/RestPayCode";
    public static final String UPDATE_PHOTOS_URL = "http://api.service.example/api/v1/PersonalCenter/UpdatePhotos";
    public static final String UPDATE_PWD_URL = "http://api.service.example/api/v1/PersonalCenter/UpdatePwd";
    public static final String MY_GIFT_URL = "http://api.service.example/api/v1/PersonalCenter/MyGift";
    public static final String TRANSACTION_RECORD_URL = "http://api.service.example/api/v1/PersonalCenter/TransactionRecord";

    /**
     * Friendship endpoints are likewise full literals, independent of FRIEND_BASE_URL.
     */
    public static final String FRIEND_REMOVE_URL = "http://api.service.example/api/v1/FriendShip/RemoveFriend";
    public static final String FRIEND_EXECUTE_REQUEST_URL = "http://api.service.example/api/v1/FriendShip/ExecuteRequest";

    public static final String FRIEND_LIST_URL = "http://api.service.example/api/v1/FriendShip/FriendList";

    /**
     * Versioned API prefix ending in a slash, so any path appended to it must not start with one.
     * None of the literal addresses in this class are built from it.
     */
    public static final String API_BASE_URL = "http://api.service.example/api/v1/";

    /**
     * Social endpoints are full literals, independent of SOCIAL_BASE_URL.
     */
    public static final String SOCIAL_SEND_REQ_URL = "http://api.service.example/api/v1/Social/SendReq";
    public static final String SOCIAL_REQ_LIST_URL = "http://api.service.example/api/v1/Social//ReqList";
    public static final String SOCIAL_ENTER_ORG_URL = "http://api.service.example/api/v1/Social//EnterOrg";
    public static final String SOCIAL_SEND_REQ_URL_2 = "http://api.service.example/api/v1/Social//SendReq";
    public static final String SOCIAL_EXECUTE_REQUEST_URL = "http://api.service.example/api/v1/Social//ExecuteRequest";
    public static final String SOCIAL_REMOVE_FRIEND_URL = "http://api.service.example/api/v1/Social//RemoveFriend";
    public static final String SOCIAL_OUT_ORG_URL = "http://api.service.example/api/v1/Social//OutOrg";

    /**
     * Android content provider URI for the device SMS inbox; querying it through a ContentResolver
     * requires the READ_SMS permission.
     */
    public static final String SMS_INBOX_URI = "content://sms/inbox";
    /**
     * Sender numbers are kept as strings because a 14-digit value cannot fit in an int, whose
     * maximum of 2147483647 has only 10 digits; as strings their exact digits are also preserved.
     */
    public static final String SMS_SENDER_NUMBER_1 = "10600000000001";
    public static final String SMS_SENDER_NUMBER_2 = "10600000000002";
    public static final String SMS_SENDER_NUMBER_3 = "10600000000002";
    public static final String SMS_SENDER_NUMBER_4 = "10600000000002";

    /**
     * Plain int codes whose value is repeated in each name, so changing a number means renaming
     * the constant to keep the two in step.
     */
    public static final int REQUEST_CODE_4 = 4;

    public static final int REQUEST_CODE_66 = 66;

    public static final int REQUEST_CODE_67 = 67;
    public static final int REQUEST_CODE_68 = 68;

    /**
     * These two bases end without a slash, so each derived constant below starts its suffix with
     * '/'. For example, BUSINESS_API_URL plus "/TakeGoodsbyId" gives the Business path followed by
     * /TakeGoodsbyId. Adding a trailing slash to either base would produce a double slash in every
     * derived address.
     */
    public static final String BUSINESS_API_URL = "http://api.service.example/api/v1/Business";
    public static final String ORDER_API_URL = "http://api.service.example/api/v1/Order";

    /**
     * Derived constants must stay below their bases, because Java rejects a static initialiser
     * that refers by simple name to a static field declared later in the class.
     */
    public static final String BUSINESS_TAKE_GOODS_BY_ID_URL = BUSINESS_API_URL + "/TakeGoodsbyId";
    public static final String ORDER_CREATE_URL = ORDER_API_URL + "/CreateOrder";
    public static final String ORDER_TAKE_DISTRIBUTION_INFO_URL = ORDER_API_URL + "/TakeDistributionInfo";
    public static final String ORDER_EDIT_ADDRESS_URL = ORDER_API_URL + "/EditAddress";
    public static final String ORDER_PAY_URL = ORDER_API_URL + "/Pay4Order";
    public static final String ORDER_LIST_URL = ORDER_API_URL + "/TakeOrderList";
    public static final String ORDER_CLOSE_URL = ORDER_API_URL + "/CloseOrder";
    public static final String ORDER_CREATE_REFUND_URL = ORDER_API_URL + "/CreateRefund";

    /**
     * Further friendship endpoints written out in full, separate from the friendship group above.
     */
    public static final String FRIEND_REQ_LIST_URL = "http://api.service.example/api/v1/FriendShip/FriendReqList";

    public static final String FRIEND_SEARCH_URL = "http://api.service.example/api/v1/FriendShip/SearchFriend";
    public static final String ACCOUNT_SEARCH_URL = "http://api.service.example/api/v1/FriendShip/SearchAccount";
    public static final String FRIEND_ADD_URL = "http://api.service.example/api/v1/FriendShip/AddFriend";

    public static final String CHAT_ROOMS_URL = "http://api.service.example/api/v1/Chat/ChatRooms";

    /**
     * Article endpoints are full literals, independent of ARTICLE_BASE_URL.
     */
    public static final String ARTICLE_LIST_URL = "http://api.service.example/api/v1/Article/ArticleList";
    public static final String ARTICLE_PUBLISH_URL = "http://api.service.example/api/v1/Article/Publish";
    public static final String ARTICLE_COMMENT_LIST_URL = "http://api.service.example/api/v1/Article/CommentList";
    public static final String ARTICLE_GIVE_COMMENT_URL = "http://api.service.example/api/v1/Article/GiveComment";
    public static final String ARTICLE_DETAIL_URL = "http://api.service.example/api/v1/Article/ArticleDetail";
    public static final String ARTICLE_GIVE_PRAISE_URL ="http://api.service.example/api/v1/Article/GivePraise";

    /**
     * Business endpoints are full literals. They do not use BUSINESS_API_URL (no trailing slash)
     * or BUSINESS_BASE_URL (trailing slash), so none of the three changes when another does.
     */
    public static final String BUSINESS_INDEX_URL = "http://api.service.example/api/v1/Business/BusinessIndex";
    public static final String BUSINESS_ROLL_URL = "http://api.service.example/api/v1/Business/BusinessRoll";
    public static final String BUSINESS_TAKE_BY_GROUP_URL = "http://api.service.example/api/v1/Business/TakeBusinessByGroup";
    public static final String BUSINESS_TAKE_BY_ID_URL = "http://api.service.example/api/v1/Business/TakeBusinessById";
    public static final String BUSINESS_TAKE_GOODS_URL = "http://api.service.example/api/v1/Business/TakeGoodsbyBusiness";
    public static final String BUSINESS_FOLLOW_URL = "http://api.service.example/api/v1/Business/FollowBusiness";
    public static final String BUSINESS_CHANNEL_FOLLOW_URL = "http://api.service.example/api/v1/Business/ChanelFollow";
    public static final String BUSINESS_COMMENT_LIST_URL = "http://api.service.example/api/v1/Business/CommentList";
    public static final String BUSINESS_ADD_COMMENT_URL = "http://api.service.example/api/v1/Business/AddComment";
    public static final String BUSINESS_TAKE_MEDIA_URL = "http://api.service.example/api/v1/Business/TakeMedia";

    /**
     * Chat, gift, message and member-list endpoints, each written out in full.
     */
    public static final String CHAT_ROBOT_URL = "http://api.service.example/api/v1/ChatWithRobit/Chat";
    public static final String GIFT_SEND_URL = "http://api.service.example/api/v1/gift/SendGift";
    public static final String GIFT_RECORD_URL = "http://api.service.example/api/v1/Gift/GiftRecord";
    public static final String MESSAGE_LIST_URL = "http://api.service.example/api/v1/Message//MsgList";
    public static final String SOCIAL_MEMBERS_LIST_URL = "http://api.service.example/api/v1/Social//MembersList";
    /**
     * Points at the media host rather than the API host; DEFAULT_IMAGE_URL further down sits on
     * the same media host.
     */
    public static final String QINIU_BASE_URL = "http://media.service.example/";

    /**
     * Field names for order and payment requests. Java string comparison is case-sensitive, so
     * each spelling and capitalisation must match exactly wherever the key is read or written; a
     * single changed letter makes the lookup miss.
     */
    public static final String CASH_TICKET_KEY = "CashTicket";
    public static final String GOODS_LIST_KEY = "GoodsList";
    public static final String GOODS_ID_KEY = "GooodsId";
    public static final String AMOUNT_KEY = "Amount";
    public static final String RECEIPT_REAL_NAME_KEY = "ReceiptRealName";
    public static final String RECEIPT_REAL_PHONE_KEY = "ReceiptRealPhone";
    public static final String RECEIPT_REAL_ADDRESS_KEY = "ReceiptRealAddress";
    public static final String REAL_NAME_KEY = "RealName";
    public static final String REAL_PHONE_KEY = "RealPhone";
    public static final String REAL_ADDRESS_KEY = "RealAddress";
    public static final String TOTAL_AMOUNT_KEY = "TotalAmount";
    public static final String ORDER_NUM_KEY = "OrderNum";
    public static final String ORDER_NO_KEY = "Orderno";
    public static final String ORDER_FORM_NO_KEY = "OrderFormno";
    public static final String REFUND_REASON_KEY = "RefundReason";
    public static final String REFUND_DETAIL_KEY = "RefundDetail";

    public static final String INTENT_ACTION_PAY_OK = "intentActionPayOk";
    /**
     * Message, data and state keys use the same capitalised style as the order keys above and are
     * matched exactly in the same way.
     */
    public static final String MESSAGE_KEY = "Message";
    public static final String DATA_KEY = "Data";
    public static final String STATE_KEY = "State";

    /**
     * Order and shake endpoints written as full literals, independent of ORDER_API_URL and
     * SHAKE_BASE_URL.
     */
    public static final String ORDER_FINISH_URL = "http://api.service.example/api/v1/Order/FinishOrder";
    public static final String ORDER_GOODS_COMMENT_URL = "http://api.service.example/api/v1/Order/GoodsCommend";
    public static final String ORDER_DETAIL_URL = "http://api.service.example/api/v1/Order/TakeOrderDetail";
    public static final String SHAKE_INFO_URL = "http://api.service.example/api/v1/Shake/TakeShakeInfo";
    public static final String SHAKE_ADD_URL = "http://api.service.example/api/v1/Shake/AddShake";
    public static final String SHAKE_RANK_URL = "http://api.service.example/api/v1/Shake/TakeShakeRank";
    public static final String SHAKE_CHECK_START_URL = "http://api.service.example/api/v1/Shake/CheckStart";

    /**
     * Like the Business and Order bases, this one has no trailing slash, so each suffix begins
     * with '/'. For example, RESERVE_CREATE_URL becomes the ReserveOrder path followed by
     * /CreateReserve.
     */
    public static final String RESERVE_ORDER_BASE_URL = "http://api.service.example/api/v1/ReserveOrder";
    public static final String RESERVE_TAKE_SEATS_URL = RESERVE_ORDER_BASE_URL + "/TakeSeatsByBusiness";
    public static final String RESERVE_CREATE_URL = RESERVE_ORDER_BASE_URL + "/CreateReserve";
    public static final String RESERVE_MY_LIST_URL = RESERVE_ORDER_BASE_URL + "/MyReserves";

    public static final String SETTING_CHECK_VERSION_URL = "http://api.service.example/api/v1//Setting/CheckVersion";


    /**
     * Paging, identity and gift parameter names, matched as exact case-sensitive strings just like
     * the order keys above.
     */
    public static final String ACCOUNT_ID_KEY = "AccountId";
    public static final String PAGE_INDEX_KEY = "PageIndex";
    public static final String PAGE_SIZE_KEY = "PageSize";
    public static final String BUSINESS_ID_KEY = "BusinessId";
    public static final String GENDER_KEY = "Gender";
    public static final String GENDER_KEY_2 = "Gender";
    public static final String SEND_BY_KEY = "SendBy";
    public static final String SEND_TO_KEY = "SendTo";
    public static final String REMARK_KEY = "Remark";
    public static final String TYPE_KEY = "Type";
    public static final String GIFT_ID_KEY = "GiftId";
    public static final String SEND_TO_ANCHOR_KEY = "SendToAnchor";
    public static final String ID_KEY = "Id";
    public static final String MEALS_NUM_KEY = "MealsNum";

    /**
     * Fallback image address on the media host, the same host as QINIU_BASE_URL.
     */
    public static final String DEFAULT_IMAGE_URL = "http://media.service.example/20160701091314.png";

    // 我们网址的基础url
    public static final String ACCOUNT_BASE_URL = "https://api.service.example/api/v1/Account/";
    /**
     * Unlike the Business, Order and Reserve bases, these end with '/', so suffixes appended to
     * them begin directly with the method name. For example, LIVE_CLOSE_URL is LIVE_BASE_URL plus
     * "CloseLive".
     */
    public static final String LIVE_BASE_URL = "http://api.service.example/api/v1/Live/";
    public static final String FRIEND_BASE_URL = "http://api.service.example/api/v1/FriendShip/";
    public static final String CHAT_BASE_URL = "http://api.service.example/api/v1/Chat/";
    public static final String ARTICLE_BASE_URL = "http://api.service.example/api/v1/Article/";
    public static final String BUSINESS_BASE_URL = "http://api.service.example/api/v1/Business/";
    public static final String PERSONAL_CENTER_BASE_URL = "http://api.service.example/api/v1/PersonalCenter/";
    public static final String SOCIAL_BASE_URL = "http://api.service.example/api/v1/Social/";
    public static final String MESSAGE_BASE_URL = "http://api.service.example/api/v1/Message/";
    public static final String SHAKE_BASE_URL = "http://api.service.example/api/v1/Shake/";

    public static final String QINIU_TOKEN_URL = "http://api.service.example/api/v1//QiNiu/TakeToken";

    /**
     * Derived from ACCOUNT_BASE_URL, so every account address inherits its https scheme, while the
     * other endpoints in this class use http.
     */
    public static final String SEND_VERIFICATION_CODE_URL = ACCOUNT_BASE_URL + "SendVerificationCode";
    public static final String COMPLETE_REGISTER_URL = ACCOUNT_BASE_URL + "CompleteRegister";
    public static final String PASSWORD_BACK_URL = ACCOUNT_BASE_URL + "PasswordBack";
    public static final String REGISTER_URL = ACCOUNT_BASE_URL + "Register";
    public static final String LOGIN_URL = ACCOUNT_BASE_URL + "Login";
    public static final String AUTO_LOGIN_URL = ACCOUNT_BASE_URL + "AutoLogin";
    public static final String SEND_VERIFICATION_CODE_URL_2 = ACCOUNT_BASE_URL + "SendVerificationCode";

    /**
     * Built from LIVE_BASE_URL, unlike the live literals near the top. Both forms currently yield
     * the same Live path prefix, but only these follow a change to the base.
     */
    public static final String LIVE_CLOSE_URL = LIVE_BASE_URL + "CloseLive";
    public static final String LIVE_CREATE_SCENE_URL = LIVE_BASE_URL + "CreateScene";
    public static final String LIVE_TAKE_USERS_BY_IM_URL = LIVE_BASE_URL + "TakeUsersByIm";
    public static final String LIVE_TAKE_USER_INFO_BY_NUM_URL = LIVE_BASE_URL + "TakeUserInfoByNum";

    /**
     * Also depends on LIVE_BASE_URL, so it has to stay below that declaration.
     */
    public static final String LIVE_TAKE_BUSINESS_INFO_URL = LIVE_BASE_URL + "TakeBusinessInfo";

}
