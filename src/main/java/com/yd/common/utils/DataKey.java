/*
 * Collects the string keys under which callers put and read passed values, as one public static
 * final String each, with no methods or state. Apart from IS_PAY, whose value is "BOOK_ADD_VIP",
 * every value spells its own field name, so a key seen at runtime points back to its constant and
 * no two keys share a value. The fields are compile-time constants, which Java copies into each
 * class that reads them, so a changed value only reaches callers that are recompiled. A writer and
 * its reader must name the same constant; a retyped or misspelled literal names a different key.
 */
package com.yd.common.utils;

/**
 * 传值的key字段
 */
public class DataKey {

    /**
     * 类型字段
     */
    public static final String TYPE_ID = "TYPE_ID";

    /**
     * 特殊的城市信息
     */
    public static final String SPECIAL_M = "SPECIAL_M";

    /**
     * 首页广告的地址
     */
    public static final String advertising = "advertising";
    /**
     * 特殊的城市下标
     */
    public static final String SPECIAL_CITY_ID = "SPECIAL_CITY_ID";

    /**
     * 建筑企业获取城市
     */
    public static final String ENGINEER_M = "ENGINEER_M";
    /**
     * ENGINEER_TYPE sits under the ENGINEER_M comment but is a separate key; storing under one and
     * reading the other does not find the value.
     */
    public static final String ENGINEER_TYPE = "ENGINEER_TYPE";

    /**
     * 设计企业获取城市
     */
    public static final String DESIGN_M = "DESIGN_M";
    /**
     * DESIGN_P and DESIGN_S share the DESIGN_ prefix with DESIGN_M yet are independent keys; the
     * prefix only groups them in the source.
     */
    public static final String DESIGN_P = "DESIGN_P";
    /**
     * Its value differs from DESIGN_P by the last letter only, so picking the wrong one of the two
     * still compiles and reads a different entry.
     */
    public static final String DESIGN_S = "DESIGN_S";

    /**
     * 造价企业获取城市
     */
    public static final String COST_M = "COST_M";
    /**
     * COST_P and COST_R, like COST_M, differ only in the final letter; the compiler catches a
     * misspelled constant name but not a choice of the wrong one.
     */
    public static final String COST_P = "COST_P";
    public static final String COST_R = "COST_R";
    /**
     * COST_LIST_UPDATE is grouped here by position only; it is a key in its own right and does not
     * follow the one-letter suffix of its neighbours.
     */
    public static final String COST_LIST_UPDATE = "COST_LIST_UPDATE";

    /**
     * 监理企业获取城市
     */
    public static final String CONSTRUCTOR_M = "CONSTRUCTOR_M";

    /**
     * 机械租赁获取城市
     */
    public static final String TRANSFER_T = "TRANSFER_T";

    /**
     * 如果不设置城市直接购买，信息的城市ID
     */
    public static final String INDEX_CITY = "INDEX_CITY";

    /**
     * 发布的类型字段
     */
    public static final String PUBLISH_TYPE = "PUBLISH_TYPE";

    /**
     * 购买传来的信息
     */
    public static final String ZIZHIQIUGOU = "ZIZHIQIUGOU";

    /**
     * 购买传递3毫秒信息
     */
    public static final String ROMM_IS_OTHER = "ROMM_IS_OTHER";
    /**
     * 支付方式
     */
    public static final String ROOM_PAY_TYPE = "ROOM_PAY_TYPE";
    /**
     * 是否支付
     */
    public static final String IS_PAY = "BOOK_ADD_VIP";

    /**
     * 职务信息传递
     */
    public static final String APTITUDE_TYPE = "APTITUDE_TYPE";

    /**
     * 保存证书类型
     */
    public static final String SYSTEM_TITLE = "SYSTEM_TITLE";

    /**
     * 保存证书类型
     */
    public static final String SYSTEM_DETAILS = "SYSTEM_DETAILS";
    /**
     * 外部进入到自己界面的的type
     */
    public static final String OPTITUDE_E = "OPTITUDE_E";
    /**
     * 商家专用 视频支付  类型
     */
    public static final String VIDEO_PAY_ID = "VIDEO_PAY_ID";

    /**
     * 商家专用 视频支付  类型
     */
    public static final String VIDEO_PAY_INFO = "VIDEO_PAY_INFO";
    /**
     * 定向直签
     */
    public static final String ZIZHI_DETAILS_ID = "ZIZHI_DETAILS_ID";

    //  聊天消息页

    /**
     * 未读消息的标记
     */
    public static final String MES = "MES";

    /**
     * 城市信息点击保存用
     */
    public static final String CHOOSE_CITY = "CHOOSE_CITY";

    /**
     * windows窗口处理身份
     */
    public static final String BUY = "BUY";

    /**
     * 完成发布传递
     */
    public static final String CHOOSE_SEND = "CHOOSE_SEND";

    /**
     * 选中的 发布ID跟名称
     */
    public static final String WEB_TITLE = "WEB_TITLE";
    /**
     * WEB_TYPE and WEB_URL follow WEB_TITLE without comments of their own; each is a separate key,
     * so a receiver that needs all three must read each one.
     */
    public static final String WEB_TYPE = "WEB_TYPE";
    public static final String WEB_URL = "WEB_URL";
    /**
     * 推荐站用的添加协助人，的刷新
     */
    public static final String COMMIT_TYPE = "COMMIT_TYPE";

    /**
     * 添加企业资质证书完成的以后，在点击使用刷新
     */
    public static final String JOIN_AAD = "JOIN_AAD";

    /**
     * 信息页面跟详情，刷新，去除点击等操作
     */
    public static final String PRESERVE = "PRESERVE";

    /**
     * 添加媒体首页，回调的logo
     */
    public static final String DAILI = "DAILI";

    /**
     * 选择地址传递出来的地址
     */
    public static final String MAP_ADDRESS_DETAILS = "MAP_ADDRESS_DETAILS";

    /**
     * 图片资源ID
     */
    public static final String IMG_URL = "IMG_URL";

    /**
     * 轮播图链接
     */
    public static final String BANNER_URL = "BANNER_URL";

    /**
     * 城市
     */
    public static final String CITY = "CITY";

    /**
     * 默认的城市ID
     */
    public static final String CITY_ID = "CITY_ID";

    /**
     * 默认城市的名称，用户ID传值
     */
    public static final String CITY_NAME = "CITY_NAME";

    /**
     * 城市下标
     */
    public static final String CITY_INDEX = "CITY_INDEX";

    /**
     * 类型 城市的
     */
    public static final String CITY_TYPE = "CITY_TYPE";

    /**
     * 操作界面的TYPE
     */
    public static final String SUBMIT_OEDER_TYPE = "SUBMIT_OEDER_TYPE";

    /**
     * 城市ID
     */
    public static final String CITY_ADCODE = "CITY_ADCODE";

    /**
     * 位置信息
     */
    public static final String LOCATION = "LOCATION";

    /**
     * 买卖类型
     */
    public static final String MAEKET_TYPE = "MAEKET_TYPE";

    /**
     * 余额点击传递
     */
    public static final String DEPOSIT_BI = "DEPOSIT_BI";

    /**
     * 咨询点击传递
     */
    public static final String ZIXUN_TYPE = "ZIXUN_TYPE";

    /**
     * 拍卖详情刷新通知
     */
    public static final String FOUND_TENDER = "FOUND_TENDER";

    /**
     * 唯一标记ID
     */
    public static final String TOKEN = "TOKEN";

    /**
     * 传递用户信息
     */
    public static final String USER = "USER";

    /**
     * 信用信息传递
     */
    public static final String USER_INFO = "USER_INFO";

    /**
     * 找题主题界面，传值
     */
    public static final String FORMULA_ID = "FORMULA_ID";
    /**
     * FORMULA_NAME pairs with FORMULA_ID by prefix only; nothing in this class ties the two values
     * together, so one can be set without the other.
     */
    public static final String FORMULA_NAME = "FORMULA_NAME";

    /**
     * 专业相关的主题
     */
    public static final String SPICAL_CHOOSE_CITY = "SPICAL_CHOOSE_CITY";

    /**
     * 相关详情ID
     */
    public static final String SUBJECT_TYPE_ID = "SUBJECT_TYPE_ID";

    /**
     * 题库页面 获取地址
     */
    public static final String EIGHT_CHOOSE_CITY = "EIGHT_CHOOSE_CITY";
    /**
     * EIGHT_CITY_ID is a different string from CITY_ID and SPECIAL_CITY_ID, so a value stored
     * under one of these city keys is not returned for the others.
     */
    public static final String EIGHT_CITY_ID = "EIGHT_CITY_ID";

    /**
     * 题库相关详情信息
     */
    public static final String EIGHT_ID = "EIGHT_ID";
    /**
     * EIGHT_M follows the same one-letter suffix style as SPECIAL_M, ENGINEER_M and the other _M
     * keys, each a different string.
     */
    public static final String EIGHT_M = "EIGHT_M";

    /**
     * 模拟考试的ID
     */
    public static final String EXAM_ID = "EXAM_ID";

    /**
     * 专业相关的主题
     */
    public static final String CHOOSE_CITY_SP = "CHOOSE_CITY_SP";
    /**
     * CHOOSE_CITY_SP, CHOOSE_CITY_EN and CHOOSE_CITY_EI are three keys besides CHOOSE_CITY and the
     * similarly spelled CHOSE_CITY and SPICAL_CHOOSE_CITY; they differ by a few letters, so the
     * constant must be used rather than a retyped name.
     */
    public static final String CHOOSE_CITY_EN = "CHOOSE_CITY_EN";
    public static final String CHOOSE_CITY_EI = "CHOOSE_CITY_EI";

    /**
     * 背题提交考试的时候，传递主题ID
     */
    public static final String EXAM_TYPE = "EXAM_TYPE";
    /**
     * EXAM_TEB_ID is used as spelled; changing the value's spelling changes the key and stops it
     * matching classes compiled with the old string inlined.
     */
    public static final String EXAM_TEB_ID = "EXAM_TEB_ID";

    /**
     * 申请找题
     */
    public static final String READ_ID = "READ_ID";

    /**
     * 发找题成功 传递的值
     */
    public static final String FOUND_CITY = "FOUND_CITY";

    /**
     * 相关详情
     */
    public static final String DESIGN_DETAILS_ID = "DESIGN_DETAILS_ID";

    //  详情相关
    /**
     * 详情页面来自于哪里
     */
    public static final String GOOD_DETAILS_TYPE = "GOOD_DETAILS_TYPE";

    /**
     * 打开窗外部界面，获得传递的角色信息
     */
    public static final String ROOM_ID = "ROOM_ID";
    /**
     * ROOM_NAME shares only a prefix with ROOM_ID here and ROOM_CLASS_ID, ROOM_NEST_ID and
     * ROOM_NEXT_NAME further down; each is its own key.
     */
    public static final String ROOM_NAME = "ROOM_NAME";

    /**
     * 看资质控件已支付
     */
    public static final String PEOPLE_COUNT = "PEOPLE_COUNT";

    /**
     * 找资质打开
     */
    public static final String FOUND_PAY_INFO = "FOUND_PAY_INFO";

    /**
     * 找资质打开支付成功ID
     */
    public static final String DRADE_INFO = "DRADE_INFO";

    /**
     * 招投标
     */
    public static final String TENDER_ID = "TENDER_ID";

    /**
     * 刷新界面
     */
    public static final String REFRESH_CITY_ID = "REFRESH_CITY_ID";
    /**
     * REFRESH_CITY and REFRESH_CITY_ID are two keys, not one, and REFRESH_WIN is a third; a
     * receiver must read the exact one its sender used.
     */
    public static final String REFRESH_CITY = "REFRESH_CITY";
    public static final String REFRESH_WIN = "REFRESH_WIN";

    /**
     * 刷新置顶标记
     */
    public static final String REFRESH_REPLAY = "REFRESH_REPLAY";

    /**
     * 等级的type
     */
    public static final String LEVEL_TYPE = "LEVEL_TYPE";
    /**
     * LEVEL_MONEY and LEVEL_LEVEL_MONEY are different strings even though one name contains the
     * other.
     */
    public static final String LEVEL_MONEY = "LEVEL_MONEY";
    public static final String LEVEL_LEVEL_MONEY = "LEVEL_LEVEL_MONEY";

    /**
     * 投诉的type
     */
    public static final String XIANGSHU = "XIANGSHU";

    /**
     * 企业申请信息以及建筑人返回数据
     */
    public static final String AGENCY_M = "AGENCY_M";

    /**
     * 拒绝接单
     */
    public static final String ORDER_CANCEL = "ORDER_CANCEL";

    /**
     * 同意接单
     */
    public static final String ORDER_SURE = "ORDER_SURE";

    /**
     * 订单刷新
     */
    public static final String ORDER_UPDATE = "ORDER_UPDATE";

    /**
     * 资质ID
     */
    public static final String SPECIFICATION_A_ID = "SPECIFICATION_A_ID";
    /**
     * SPECIFICATION_NAME, SPECIFICATION_COUNT and SPECIFICATION_UPDATA extend the
     * SPECIFICATION_A_ID group; names and values are used exactly as they stand.
     */
    public static final String SPECIFICATION_NAME = "SPECIFICATION_NAME";
    public static final String SPECIFICATION_COUNT = "SPECIFICATION_COUNT";
    public static final String SPECIFICATION_UPDATA = "SPECIFICATION_UPDATA";

    /**
     * 学习ID
     */
    public static final String BOOK_TYPE = "BOOK_TYPE";

    /**
     * 来自CategoryOneFragment 的选择信息
     */
    public static final String TICKET_TYPE = "TICKET_TYPE";
    /**
     * BACK_GOOD_INFO shares the TICKET_TYPE comment above but is a separate key with its own
     * value.
     */
    public static final String BACK_GOOD_INFO = "BACK_GOOD_INFO";
    /**
     * 拒绝信息的ID
     */
    public static final String ORDER_ID = "ORDER_ID";

    /**
     * 培训
     */
    public static final String PAOMA_URL = "PAOMA_URL";
    /**
     * PAOMA_NAME pairs with PAOMA_URL by prefix only; each must be written and read under its own
     * constant.
     */
    public static final String PAOMA_NAME = "PAOMA_NAME";

    /**
     * 在打开详情的时候
     */
    public static final String DES_LIST_UPDATE = "DES_LIST_UPDATE";

    /**
     * 传递图纸审核刷新
     */
    public static final String ERROR_DA_TYPE = "ERROR_DA_TYPE";

    /**
     * 个人修改发布详情成功刷新个人图纸界面
     */
    public static final String DES_ORDER_ID = "DES_ORDER_ID";
    /**
     * DES_ORDER_USER_ID extends DES_ORDER_ID by a suffix, but the two are distinct strings.
     */
    public static final String DES_ORDER_USER_ID = "DES_ORDER_USER_ID";

    /**
     * 借款需求
     */
    public static final String JIANZHI_TYPE = "JIANZHI_TYPE";

    /**
     * 支付方案 传递首页ID     议价 传递ID  打赏故默认为已付款状态
     */
    public static final String SUBJECT_PAY_TYPE = "SUBJECT_PAY_TYPE";

    /**
     * 商城 传递首页ID
     */
    public static final String SHOP_ORDER_TYPE = "SHOP_ORDER_TYPE";

    /**
     * 商品规格ID
     */
    public static final String SHOP_GOOD_LIST_ID = "SHOP_GOOD_LIST_ID";

    /**
     * 删除之后 传递查询刷新
     */
    public static final String SHOP_ORDER_PAY = "SHOP_ORDER_PAY";

    /**
     * 购物物流随时查看的物流ID
     */
    public static final String SHOP_LOGISTICS_ID = "SHOP_LOGISTICS_ID";

    /**
     * 获取订单去支付，
     */
    public static final String SHOP_GOOD_ORDER_ID = "SHOP_GOOD_ORDER_ID";

    /**
     * 传递支付成功
     */
    public static final String SHOP_PAY_ORDER_ID = "SHOP_PAY_ORDER_ID";

    /**
     * 传递评价成功刷新
     */
    public static final String SHOP_GOOD_HUI = "SHOP_GOOD_HUI";

    /**
     * 购房页面获取商家
     */
    public static final String SHOP_GOOD_ISJF = "SHOP_GOOD_ISJF";

    /**
     * 传递获取商家订单详情ID
     */
    public static final String SHOP_BACK_ORDER_ID = "SHOP_BACK_ORDER_ID";

    /**
     * 传递获取商品详情id
     */
    public static final String SHOP_EVALUATE_LIST_ID = "SHOP_EVALUATE_LIST_ID";
    /**
     * SHOP_EVALUATE_GOOD_ID sits beside SHOP_EVALUATE_LIST_ID under one comment and is a distinct
     * key.
     */
    public static final String SHOP_EVALUATE_GOOD_ID = "SHOP_EVALUATE_GOOD_ID";

    /**
     * 首页详情上发起评论ID
     */
    public static final String SHOP_GOOD_LIST_NAME = "SHOP_GOOD_LIST_NAME";

    /**
     * 商家商品ID
     */
    public static final String SHOP_GOOD_DETAILS_ID = "SHOP_GOOD_DETAILS_ID";

    /**
     * 传递，刷新商品详情
     */
    public static final String SHOP_GOOD_DETAILS_UPDATE = "SHOP_GOOD_DETAILS_UPDATE";

    /**
     * 地址刷新
     */
    public static final String ADDRESS_UPDATE = "ADDRESS_UPDATE";

    /**
     * 修改商品
     */
    public static final String SHOP_UPDATE_CAR = "SHOP_UPDATE_CAR";

    /**
     * 获取提交订单
     */
    public static final String SHOP_GOOD_SUBMIT = "SHOP_GOOD_SUBMIT";

    /**
     * 点击广告传递商品ID
     */
    public static final String SHOP_CATEGORY_ID = "SHOP_CATEGORY_ID";
    /**
     * SHOP_CATEGORY_TITLE is separate from both SHOP_CATEGORY_ID and the shorter SHOP_CATEGORY
     * below.
     */
    public static final String SHOP_CATEGORY_TITLE = "SHOP_CATEGORY_TITLE";

    /**
     * 获取商城 选择分享商品详情
     */
    public static final String SHOP_CATEGORY = "SHOP_CATEGORY";

    /**
     * 获取商城 筛选地址
     */
    public static final String SHOP_SCREEN_LIST = "SHOP_SCREEN_LIST";
    /**
     * 获取商城 筛选价格
     */
    public static final String SHOP_SCREEN_LOW = "SHOP_SCREEN_LOW";
    /**
     * 获取商城 筛选价格
     */
    public static final String SHOP_SCREEN_HEIGHT_PRICE = "SHOP_SCREEN_HEIGHT_PRICE";
    /**
     * 获取商城 传递筛选内容
     */
    public static final String SHOP_SCREEN_SEND = "SHOP_SCREEN_SEND";
    /**
     * 传值信息
     */
    public static final String SHOP_CARD_INFO = "SHOP_CARD_INFO";

    /**
     * 提交订单传递
     */
    public static final String SUBMIT_ORDER_INFO = "SUBMIT_ORDER_INFO";
    /**
     * SUBMIT_TYPE is distinct from SUBMIT_OEDER_TYPE and SUBMIT_ORDER_INFO; the three differ only
     * after the SUBMIT_ prefix.
     */
    public static final String SUBMIT_TYPE = "SUBMIT_TYPE";

    /**
     * 详情界面传递 返回基础信息
     */
    public static final String CONTACT_INFO = "CONTACT_INFO";

    /**
     * 详情界面传递联系电话
     */
    public static final String CONTACT_D = "CONTACT_D";

    // SHOP_CREDIT_INFO 信用传递
    public static final String SHOP_CREDIT_INFO = "SHOP_CREDIT_INFO";

    // CONTACT_DATA 信用传递
    public static final String CONTACT_DATA = "CONTACT_DATA";

    // 城市地区编码确认到哪里
    public static final String PAY_TYPE = "PAY_TYPE";
    /**
     * RING_ID through APTITUDE_RE are twelve keys with no comments of their own; since each value
     * is its name, any of them can be located from a logged key string.
     */
    public static final String RING_ID = "RING_ID";
    public static final String CAPITAL_ID = "CAPITAL_ID";
    public static final String VERY_ID = "VERY_ID";
    public static final String APTITUDE_UP = "APTITUDE_UP";
    public static final String APTITUDE_CHILD = "APTITUDE_CHILD";
    public static final String BANK_FIRST_ID = "BANK_FIRST_ID";
    public static final String BANK_FIRST_NAME = "BANK_FIRST_NAME";
    public static final String ROOM_CLASS_ID = "ROOM_CLASS_ID";
    public static final String ROOM_NEST_ID = "ROOM_NEST_ID";
    /**
     * ROOM_NEST_ID and ROOM_NEXT_NAME differ in spelling as well as in suffix; use the constants,
     * not retyped strings.
     */
    public static final String ROOM_NEXT_NAME = "ROOM_NEXT_NAME";
    public static final String APTITUDE_MARK = "APTITUDE_MARK";
    public static final String APTITUDE_RE = "APTITUDE_RE";

    // 更新记录
    public static final String UPDATE_CREDIT_INFO = "UPDATE_CREDIT_INFO";

    // GRADE_TOTAL 信息返回的值
    public static final String GRADE_TOTAL = "GRADE_TOTAL";

    // CREDIT_CITY 招投标，建筑信息
    public static final String CREDIT_CITY = "CREDIT_CITY";

    // CHOSE_CITY 用户设置的城市
    public static final String CHOSE_CITY = "CHOSE_CITY";

    // CREDIT_CITY_ID 选择城市ID
    public static final String CREDIT_CITY_ID = "CREDIT_CITY_ID";

    // CREDIT_WORK_CITY 选择城市ID
    public static final String CREDIT_WORK_CITY = "CREDIT_WORK_CITY";

    // ALL_DIALOG_TITLE ALL DIALOG 设置的title
    public static final String ALL_DIALOG_TITLE = "ALL_DIALOG_TITLE";

    // GRADE_TIME 传递评论时间
    public static final String GRADE_TIME = "GRADE_TIME";

    // PUB_ID 传递首页的ID
    public static final String PUB_ID = "PUB_ID";

    // CLASS_BUY 传递首页的class
    public static final String CLASS_BUY = "CLASS_BUY";

    // CLASS_BUY_TYPE 传递首页的class,判断是来自哪的购买
    public static final String CLASS_BUY_TYPE = "CLASS_BUY_TYPE";

    /**
     * 传递用户信息
     */
    public static final String USER_SETTING = "USER_SETTING";
    /**
     * U_UID follows USER_SETTING without its own comment and is an independent key.
     */
    public static final String U_UID = "U_UID";

    /**
     * 标题内容传递
     */
    public static final String TOPIC_NAME = "TOPIC_NAME";


    /**
     * 打开模拟考试ID
     */
    public static final String TOPIC_ID = "TOPIC_ID";

    /**
     * 成功进行评价操作的
     */
    public static final String ORDER_EVALUATE = "ORDER_EVALUATE";
    /**
     * EVALUATE_PUBLISH_ID and ORDER_EVALUATE are separate keys under one comment.
     */
    public static final String EVALUATE_PUBLISH_ID = "EVALUATE_PUBLISH_ID";

    /**
     * ORDER_DETAILS_ID is a different string from ORDER_ID, ORDER_DETAILS_SEND and ORDER_EVALUATE.
     */
    public static final String ORDER_DETAILS_ID = "ORDER_DETAILS_ID";

    /**
     * 拼团地址选择传递
     */
    public static final String SHOP_ADDRESS_ITEM = "SHOP_ADDRESS_ITEM";
    /**
     * These seven SHOP_ADDRESS_ and SHOP_LOCATION_ keys have no comments of their own;
     * SHOP_LOCATION_ADDRESS and SHOP_LOCATION_ADDRESS_BACK differ only by a suffix.
     */
    public static final String SHOP_ADDRESS_INFO = "SHOP_ADDRESS_INFO";
    /**
     * SHOP_LOCATION_LA and SHOP_LOCATION_LO are one letter apart; swapping them compiles and reads
     * the other value.
     */
    public static final String SHOP_LOCATION_LA = "SHOP_LOCATION_LA";
    public static final String SHOP_LOCATION_LO = "SHOP_LOCATION_LO";
    public static final String SHOP_LOCATION_CITY = "SHOP_LOCATION_CITY";
    public static final String SHOP_LOCATION_ADDRESS_BACK = "SHOP_LOCATION_ADDRESS_BACK";
    public static final String SHOP_LOCATION_UPDATE = "SHOP_LOCATION_UPDATE";
    public static final String SHOP_LOCATION_ADDRESS = "SHOP_LOCATION_ADDRESS";

    /**
     * 添加购fang 打开窗
     */
    public static final String CHOOSE_INFO = "CHOOSE_INFO";

    /**
     * 添加对应信息
     */
    public static final String ORDER_DETAILS_SEND = "ORDER_DETAILS_SEND";

    /**
     * 欠款的ID
     */
    public static final String SHOP_ADDRESS_SEND = "SHOP_ADDRESS_SEND";

    /**
     * 购买类型  现在  还是 蛋糕房 图纸购买  0 开启 1 结束
     */
    public static final String SHOP_ADDRESS_TYPE = "SHOP_ADDRESS_TYPE";

    /**
     * 打开是否来自于主页的用户
     */
    public static final String LOGIN_REFRESH = "LOGIN_REFRESH";

    /**
     * 是否退回到登录界面
     */
    public static final String CANCEL_LOGIN = "CANCEL_LOGIN";

    /**
     * BUILD_ID and BUILD_NAME start a group without a comment; like the rest, each value equals
     * its name.
     */
    public static final String BUILD_ID = "BUILD_ID";
    public static final String BUILD_NAME = "BUILD_NAME";

    /**
     * 产品信息传递
     */
    public static final String PRODUCT_ID = "PRODUCT_ID";
    /**
     * PRODUCT_NAME and PURCHASE_ID follow the PRODUCT_ID comment but are separate keys.
     */
    public static final String PRODUCT_NAME = "PRODUCT_NAME";
    public static final String PURCHASE_ID = "PURCHASE_ID";
}
