/*
 * Holds the app's network endpoint strings as compile-time constants: one absolute host root, one
 * absolute page address, one identifier that is not a path, and many relative paths, mostly shaped
 * Name/vN/. The relative keys start without a slash and BaseUrl ends without one, so plain
 * concatenation of the two needs a "/" between them. Every field is a static final String set from
 * a literal, so Java copies its value into each class that reads it, and a changed value reaches
 * callers only once they are recompiled. Several keys share one path, so editing one of them
 * leaves the others unchanged.
 */
package com.yd.common.network;

/**
 * No instance members are declared, so callers read the fields directly through the class name.
 */
public class ActionKey {
    /**
     * Relative path with a trailing slash; the lowercase upload key further down uses a different
     * path under the same Uploads prefix.
     */
    public static final String IMG = "Uploads/v1/";  //图片上传

    /**
     * The only key that names the host by itself; READ spells the same host out inline instead of
     * building on this field, so changing the host means editing both values.
     */
    public static final String BaseUrl = "https://api.coursehub.example";

    /**
     * Unlike its neighbours this value has no version segment and no slash, so it is not a
     * relative endpoint path.
     */
    public static final String TXAD = "YOUR_TENCENT_AD_APP_ID";  //腾讯广告ID

    /**
     * Already absolute, so prefixing BaseUrl to it would produce a doubled address; the query part
     * ends at the parameter name.
     */
    public static final String READ = "https://api.coursehub.example/news/intro.php?id"; //资讯网页

    /**
     * Version 2 of the login path; LOGIN_AGIN points at a separate "MandLogin/v1" path that has no
     * trailing slash.
     */
    public static final String LOGIN = "Login/v2/"; //登录

    /**
     * A trailing slash survives into MyAsyncHttpClient.get, which appends "?" before calling
     * StringUtils.getUrlPath, so this key starts as "Register/v2/?" there while a slash-less key
     * such as "ad/v2" starts as "ad/v2?".
     */
    public static final String REGISTER = "Register/v2/";  //注册

    /**
     * Shares the Constru prefix with BANK_SUBJECT, BUILD_DETAILS and COMMIT_TOPIC, but ConstruExam
     * is a path of its own.
     */
    public static final String LEVEL_FIRST = "ConstruExam/v1/"; //自评测试

    public static final String MINE_BIDING = "BiaoshuList/v1/";  //我的招标

    public static final String SPECIAL_PART = "Techno/v1/"; //专业技术兼职

    public static final String SUBJECT_TYPE = "PubConfig/v1/"; //科目列表

    /**
     * TechnoExam is a separate path from the TechnoSub question lists held in BANK_SPECIAL_SUBJECT
     * (v1) and EXERCISE_SPECIAL (v2).
     */
    public static final String SPECIAL_EXAM = "TechnoExam/v1/";  //专业技术资格考试

    public static final String SPECIAL_MARKET = "TechnoList/v1/"; //专业技术服务市场

    public static final String VERY_DETAILS = "TechnoDetail/v1/"; //专业技术服务市场详情

    public static final String MINE_TEST = "MemberBaokao/v1/"; //下单列表

    public static final String MINE_THESIS = "ThesisList/v1/"; //论文列表

    public static final String FOUND = "Info/v1/"; //我的－发布的发现

    /**
     * Thesis/v1/ is distinct from the MINE_THESIS path ThesisList/v1/; the two differ only by the
     * List suffix.
     */
    public static final String PAPER = "Thesis/v1/"; //论文发布，获取融合章节

    public static final String PERSON_MINE = "Member/v1/"; //个人中心

    public static final String MINE_PART = "MemberJianzhi/v1/"; //兼职列表

    public static final String RESD_WEB = "UserRead/v1/"; //好书推荐

    /**
     * CompanyRegList is the list form of the CompanyReg path held in FIRM_SIGN.
     */
    public static final String MINE_COMAPNY = "CompanyRegList/v1/"; //  我的公司报备列表

    public static final String FIRM_SIGN = "CompanyReg/v1/"; //  企业报备

    public static final String ENGINEER_PART = "Engineer/v1/"; //造价工程师兼职

    public static final String MINE_PUBLISH = "UserCenter/v1/"; //  我报名的考试

    public static final String MINE_TEST_DETAILS = "ExamDetail/v1/"; //  我报名的考试详情

    public static final String COST_PART = "Costpart/v1/"; //成本兼职

    public static final String ENGINEER_TEST = "EngineerExam/v1/"; //  造价工程师在线考试

    public static final String ORDER_DETAILS = "MallOrderDetail/v1/"; // 我的 订单详情页

    /**
     * Differs from INDEX only in its version segment (v2 against v1), so the two names reach
     * different server paths.
     */
    public static final String INFO_LIST_INDEX = "Index/v2/"; //招标招聘并痛

    public static final String MINE_FINISH = "DesignOrderSucess/v1/";  //完成设计订单

    /**
     * Lowercase and without a trailing slash, unlike most keys; AD_RECORD shares the "ad/" prefix
     * but uses a method name instead of a version.
     */
    public static final String AD_INFO = "ad/v2";// 获取特定位置广告

    public static final String AD_RECORD = "ad/setAdRecord";// 广告点击上报

    public static final String FOUND_INFO = "InformationList/v1/";  //招标兼职列表

    public static final String TENDER_WRITE = "Biaoshu/v1/"; //编辑标书

    public static final String FOUND_ZHAOBIAO = "ArticleList/v1/";  //招标列表

    public static final String FOUND_DETAILS_TENDER = "InformationDetail/v1/";  //招标兼职详情

    public static final String MINE_COMMIT_ORDER = "DesignOrder/v1/";  //发布的需求详情

    public static final String TOUZI_ZHAOBIAO_DETAILS = "ArticleDetail/v1/";  //招标详情

    public static final String PING_TENDER_LIST = "CommentList/v1/";  //评论列表

    public static final String REPLAY_SEND = "ReplyComment/v1/"; //发起对话

    public static final String BANK_PERSONAL = "MySubjects/v1/";  // 自评测试

    public static final String DESIGN_PART = "Designpart/v1/"; //图纸兼职

    public static final String EIGHT_PART = "Eightmem/v1/";  //八大员兼职

    public static final String ENGINEER_MARK_LIST = "EngineerList/v1/";  //造价兼职综合市场

    public static final String COST_MARKET = "CostdemandList/v1/";  // 成本市场

    public static final String DESIGN_MARKET = "DesigndemandList/v1/";  //工程图纸设计需求市场

    public static final String CITY = "CityCode/v1/";  //市区

    public static final String INDEX = "Index/v1/";  // 找工程－找兼职

    public static final String PRESERVE_AGENCY = "Maintain/v1/"; //  保修代办

    /**
     * Holds the same literal "CheckMoney/v3" as IS_PAY, SUBJECT_FEE, VIDEO_IS_PAY, VIDEO_CHECK_PAY
     * and BOOK_ADD_VIP; six names point at one path, so changing this value alone leaves the other
     * five on the old path.
     */
    public static final String FOUND_PAY = "CheckMoney/v3";  //招标兼职支付

    public static final String HEADER = "MemberUploads/v1/"; //用户头像图片上传

    public static final String EDIT_INFO = "UserEdit/v1/";  //编辑用户基本信息

    public static final String DESING_REMAND = "Designdemand/v1/";  //发布需求

    /**
     * ConstruSub v1 here and ConstruSub v2 in EXERCISE_TOPIC are separate keys; the version
     * segment alone picks the endpoint.
     */
    public static final String BANK_SUBJECT = "ConstruSub/v1/";  // 注册一级建造师试题列表

    public static final String FORGET_PWD = "UserReset/v1/";  //忘记密码

    /**
     * No trailing slash, so a GET through MyAsyncHttpClient starts from "MandLogin/v1?".
     */
    public static final String LOGIN_AGIN = "MandLogin/v1";  //密码错误次数过多重新登录

    public static final String CODE = "Sms/v1/";  // 获取验证码

    /**
     * EngineerSub v1 here pairs with EXERCISE_FIRE on v2; the version segment alone tells them
     * apart.
     */
    public static final String BANK_FIRE_SUBJECT = "EngineerSub/v1/";  //注册消防试题列表

    public static final String BANK_SPECIAL_SUBJECT = "TechnoSub/v1/";//注册－专业技术资格考试试题列表

    /**
     * Lowercase "index" with a method-style name, while INDEX and INFO_LIST_INDEX use "Index" with
     * a version; the strings differ and stay separate constants.
     */
    public static final String CHECK_VERSIONS = "index/getVersion"; //检测是否更新

    /**
     * Same value as FOUND_PAY and the other "CheckMoney/v3" keys.
     */
    public static final String IS_PAY = "CheckMoney/v3"; //是否付费 检测

    public static final String PURCHASE_DETAILS = "PurchaseInfo/v1/";  //采购详情

    public static final String RING_DETAILS = "QualityDetail/v1/"; //转让详情

    public static final String CAPITAL_DETAILS = "QualityTransferDetail/v1/"; //资金详情

    public static final String TAX_SERVICE = "TaxServices/v1/"; //委托代办涉税服务

    public static final String COMPANY_CODE = "VerifyCode/v1/"; // 获取验证码

    /**
     * Payment/v1/ is not the same path as the mall payment key SHOP_PAY, which is
     * "MallPayment/v1/".
     */
    public static final String PAY = "Payment/v1/"; //支付

    public static final String USER_PAY = "UserChong/v1/"; //  充值

    public static final String AGENCY_SELECT_TYPE = "CompQualityList/v1/"; //资质委托列表

    public static final String BUILD_DETAILS = "ConstruDetail/v1/";  // 获取基建基础数据

    /**
     * Same literal as USER_PAY, so both names reach the UserChong/v1/ path.
     */
    public static final String PAY_TYPE = "UserChong/v1/";  //充值

    public static final String EIGHT_EXAM = "EightmemExam/v1/"; // 八大员在线考试

    public static final String MINE_COST_FINISH = "CostOrderSucess/v1/";  //完成成本订单

    public static final String COST_DETAILS = "CostdemandDetail/v1/";  //成本详情

    public static final String DA_TI_LIST = "ErrorList/v1/"; //答题列表

    public static final String DESIGN_MARKET_DETAILS = "DesigndemandDetail/v1/";  //工程图纸需求详情

    /**
     * No trailing slash, so the GET URL becomes "LoginOut/v1?" before its parameters are added.
     */
    public static final String EXIT_LOGIN = "LoginOut/v1";  //退出登录

    public static final String MINE_DES_PUB = "MemberDesign/v1/";  //我的设计需求列表

    public static final String PAY_LIST = "PayRecord/v1/";  //我的详情记录列表

    public static final String MINE_SOCIAL = "SocialAgencyList/v1/";  //我的社保婚育代办

    /**
     * Course keys differ only by version: ROOD_LIST is v1, this is v2 and ROOM_THIRD_LIST is v3;
     * the detail, back and live keys use method names under the same Course prefix.
     */
    public static final String ROOM_SECOND_LIST = "Course/v2/";  //二级课程列表

    public static final String MINE_TAX = "TaxServicesList/v1/";  //我的委托代办

    public static final String MINE_DES_SURE = "DesignOrderSure/v1/";  //确认设计产品

    public static final String MINE_DES_ORDER = "MemberDesignOrder/v1/";  //我的设计订单

    public static final String MINE_COST_PUB = "MemberCost/v1/";  //发布的成本的需求

    public static final String MINE_COST_SURE = "CostOrderSure/v1/";  //确认成本产品

    public static final String SYSTEM_INFO = "System/v1/";  //系统消息

    public static final String SOCIAL_DAI = "SocialAgency/v1/";  //社保代办

    public static final String PRICE_CONFIG = "PriceConf/v1/";  //注册基础配置费用

    public static final String MINE_COST_ORDER = "MemberCostOrder/v1/"; //我的成本订单列表

    public static final String AGENCY_TRANSFER = "QualityTransfer/v1/"; //资质转让

    /**
     * EightmemSub v1 here and v2 in EXERCISE_EIGHT are distinct keys differing only in version.
     */
    public static final String BANK_EIGHT_SUBJECT = "EightmemSub/v1/";  //注册获取 试题列表

    public static final String AGENCY_TRABSFER_LIST = "QualityTransferList/v1/"; //资质转让集合接口

    public static final String ZIZHIQUN_PAY = "CompQualityAdd/v1/";  //资质筹划产品购买

    public static final String QUAN_COMMIT = "Quality/v1/";  //提交资质信息

    public static final String QUALIFIED_AGENT = "CompQualityDetail/v1/";  //资质代理信息详情

    public static final String AGENCY_BUY = "Purchase/v1/"; //采购接口

    public static final String INVITE_LIST = "UserInvite/v1/";  // 邀请记录

    public static final String FORMULA_DETAILS = "EngineerDetail/v1/"; //造价兼职详情

    public static final String QUICK_SIGN = "JisuBaoming/v1/"; //快速业余报名

    /**
     * The Job keys use method names with no version and no trailing slash, unlike most other keys.
     */
    public static final String JOB_GET_CONFIG = "Job/getJobConfig";  //工作配置接口

    public static final String SHOP_APPLY_LOAN = "MallCommitExamine/v1/";  //提交审核接口（放款）

    public static final String SHOP_APPRECIATION = "MallQualificate/v1/"; // 校验商品是否可以分期（鉴赏）

    public static final String COMPANY_INFO_FINISH = "MemberRenzheng/v1/";  //用户审核资料提交

    public static final String SUBJECT_FEE = "CheckMoney/v3"; //试提付费

    public static final String EIGHT_DETAILS = "EightmemDetail/v1/";  //八大员详情

    public static final String EXERCISE_FIRE = "EngineerSub/v2/";  //获取试题列表

    public static final String EXERCISE_TOPIC = "ConstruSub/v2/";  //习题驱动

    /**
     * Shares the MyMallOrder prefix with SHOP_ORDER ("MyMallOrder/v1/") but puts a method segment
     * where the version would be.
     */
    public static final String ORDER_CANCEL_REFUND = "MyMallOrder/cancel_return/";  //取消退单申请

    public static final String ORDER_DELETE = "MyMallOrder/delOrder/";  //删除订单

    public static final String FOUND_PAY_COMMIT = "BidInfo/v1/";  //招标兼职报名

    public static final String EXERCISE_EIGHT = "EightmemSub/v2/";  //驱动习题

    public static final String MINE_COST_SUBMIT = "CostOrder/v1/";  //下单接口（成本）

    public static final String ROOD_LIST = "Course/v1/";  //课程集合

    public static final String ROOM_THIRD_LIST = "Course/v3/";  //直播 课程购买

    public static final String ROOM_LIST_DETAILS = "Course/getCourseDetail/";  //直播 课程详情

    public static final String BACK_LIVE = "Course/back/";  //直播回放视频

    public static final String LIVE_PLAYER = "Course/live/";  //直播播放信息

    /**
     * CheckCourse v2 here and CheckCourse v3 in VIDEO_TO_IMPOWER are separate paths; neither has a
     * trailing slash.
     */
    public static final String VIDEO_CHECK_COURSE = "CheckCourse/v2";  //检测是否课程已付款

    public static final String VIDEO_IS_PAY = "CheckMoney/v3";  //试提支付

    public static final String VIDEO_CHECK_PAY = "CheckMoney/v3";  //课程支付

    public static final String VIDEO_IMG_URL = "CourseLogo/v1";  //课程列表图片获取

    public static final String VIDEO_TO_IMPOWER = "CheckCourse/v3";  //直播购买

    public static final String SUBMIT_JIANZHI = "MarketOrder/v1/";  //下单接口

    public static final String JOB_ADD_DATA = "Job/addData"; //Job

    public static final String JOB_GET_JOB_DETAIL = "Job/getInfo"; //Job 点击进入详情

    public static final String JOB_GET_JOB_LIST = "Job/getList"; //Job

    public static final String JOB_GET_MY_JOB_LIST = "Job/getMyList"; //Job

    public static final String ORDER_CANCEL = "MallCancelOrder/v1/";  //取消订单(商城)

    public static final String ORDER_SURE = "MallMakeSureOrder/v1/";  //确认收货

    public static final String SHOP_ORDER = "MyMallOrder/v1/";  //商城订单从列表

    public static final String SHOP_ORDER_BACK = "MallMyRefund/v1/"; //退款/售后列表接口

    public static final String SHOP_ORDER_LOGISTICS = "MallLogistics/v1/"; //商店物流

    public static final String SHOP_CREDIT_LOAN = "MallMyLoan/v1/"; //我的分期贷列表接口

    public static final String SHOP_CREDIT_ORDER = "MallMyBill/v1/";  //我的账户

    public static final String SHOP_CREDIT_LOOK_WORK = "MallCheckWorkInfo/v1/"; //查看工作信息接口

    public static final String SHOP_CREDIT_INFO = "MallUserInfo/v1/";  // 基本信息

    public static final String SHOP_CREDIT_LOOK_INFO = "MallCheckUserInfo/v1/";  //查看基本信息

    public static final String SHOP_CREDIT_LOOK_RELATION = "MallCheckRelation/v1/";  //查看联系人信息接口

    public static final String SHOP_CREDIT_RELATION = "MallRelationship/v1/"; //联系人更新接口

    public static final String SHOP_CREDIT_WORK = "MallWorkInfo/v1/"; //工作信息更新接口

    public static final String SHOP_GOOD_EVALUATE = "MallGoodsCommentAdd/v2/"; //评论接口

    public static final String SHOP_GOOD_GET_TICKET = "MallCouponRecordAdd/v1/";   //领取优惠券

    public static final String SHOP_MINE_BI = "MallPayRecord/v1/";  //商店米比交易记录

    public static final String SHOP_MINE_GOOD_BACK = "MallRefundAdd/v1/"; //退款/售后接口

    public static final String SHOP_MY_TICKET = "MallMyCoupon/v1/";  //我的优惠券

    public static final String SHOP_ORDER_BACK_DETAIL = "MallRefundDetail/v1/";  //退款详情

    public static final String SHOP_SORT_GOOD_EVALUATE_LIST = "MallGoodsCommentList/v1/";  //商品评论列表

    public static final String SHOP_CATEGORY = "MallCategory/v1/";  //商品分类(第一级)

    /**
     * Category lookups move through three paths: MallCategory for the first level, this one for
     * levels below, then MallGetGoodsByCid for goods; SHOP_CATEGORY_GOOD adds a fourth,
     * MallGetAllGoodsByCid.
     */
    public static final String SHOP_CATEGORY_T = "MallGetCategoryByPid/v1/";  //商品分类(非第一级)

    public static final String SHOP_CATEGORY_TH = "MallGetGoodsByCid/v1/";  //获取商品列表

    public static final String SHOP_HOME_INDEX = "MallIndex/v1/"; //商城商品主页

    public static final String SHOP_IMG = "MallUpload/v1/";  //商城图片上传

    public static final String SHOP_DEL_GOOD = "MallDelShopCart/v1/"; //删除商品

    public static final String SHOP_GOOD_DETAILS = "MallGoodsDetail/v1/";  //商品详情

    public static final String SHOP_GOOD_ADD_CAR = "MallAddCart/v1/";  //加入购物车

    public static final String SHOP_PROMOTION = "MallGetActiveGoods/v1/"; //特惠频道列表

    public static final String SHOP_RECOMMEND_GOOD_LIST = "MallGetRecommendGoods/v1/";  //获取推荐商品

    public static final String SHOP_SCREEN_CHOOSE = "MallGetSearchList/v1/"; //获取筛选词汇

    public static final String SHOP_ADDRESS_LIST = "MallAddressList/v1/";  //地址列表

    public static final String SHOP_ADD_ADDRESS = "MallAddressAdd/v1/";  //地址添加

    public static final String SHOP_UPDATE_ADDRESS = "MallAddressEdit/v1/"; //地址编辑

    public static final String SHOP_DEL_ADDRESS = "MallAddressDel/v1/";  //地址删除

    public static final String SHOP_GOOD_BUY = "MallOrder/v1/";  //立即购买

    public static final String SHOP_PAY = "MallPayment/v1/";  //商城支付

    public static final String SHOP_CAR = "MyShopCart/v1/";  //我的购物车

    public static final String SHOP_GOOD_DETAILS_SUBMIT = "MallSettlementGoods/v1/";  //购物车去结算

    public static final String SHOP_LIMIT_GOOD = "MallGetGrabGoods/v1/";  //限时秒抢

    public static final String SHOP_RENT_MARK = "MallGetRentCategory/v1/";  //融租分类页

    public static final String SHOP_GOOD_SUBMIT = "MallSettlement/v1/";  //结算

    public static final String SHOP_GOOD_DETAILS_ORDER = "MallOrderGoods/v1/";  //购物车提交订单

    /**
     * Both this key and SHOP_GOOD_DETAILS sit under MallGoodsDetail, but this one replaces the
     * version with getGoodsInfo, so they are different paths.
     */
    public static final String SHOP_NEW_GOOD_DETAILS = "MallGoodsDetail/getGoodsInfo/";  //商品详情

    public static final String SHOP_GOOD_NUM = "MallSaveCartNum/v1/";  //修改购物车商品数量

    public static final String SHOP_MINE_CREDIT = "MallCreditLimit/v1/";  //我商城完善的信息

    public static final String CONSTRUCTOR_LIST = "ConstruList/v1/";  //建造师兼职列表

    public static final String CONSTRUCTOR_PUBLISH = "Constru/v1/";  //建造师发布信息

    /**
     * The Member method keys keep their exact casing; GET_INTEGRAL_READING below begins with a
     * lowercase "member".
     */
    public static final String UPDATE_TOKEN = "Member/updateToken";  //更新Token

    public static final String GET_INTEGRAL_RECORD = "Member/getIntegralRecord";  //获取积分记录

    public static final String GET_INTEGRAL_READING = "member/pointsForReading";  //获取阅读积分

    /**
     * The book keys from v1 to v19 share "NovelIndex/" and differ only in the number, with no
     * trailing slash; a wrong digit quietly sends a call to another book endpoint.
     */
    public static final String BOOK_HOME = "NovelIndex/v1";  //书第一级

    public static final String BOOK_RANK = "NovelIndex/v2";    //排行

    public static final String BOOK_CLASS = "NovelIndex/v3";    //分类

    public static final String BOOK_SEARCH = "NovelIndex/v4";  //搜索

    public static final String BOOK_RECOMMED ="NovelIndex/v5";  //专栏

    public static final String BOOK_DETAIL ="NovelIndex/v6";  //书籍详情

    public static final String BOOK_GET_ORDER ="NovelIndex/v7";  //获取购买的

    public static final String BOOK_COMMENT_LIST ="NovelIndex/v8";  //评论用户集合

    public static final String BOOK_ADD_COMMENT ="NovelIndex/v9";    //提交评论

    public static final String BOOK_BOOKRACK_LIST ="NovelIndex/v10";

    public static final String BOOK_JOIN_BOOKRACK ="NovelIndex/v11";

    public static final String BOOK_BOUGHT_BOOK ="NovelIndex/v12"; //获取购买书籍列表

    public static final String BOOK_BOOK_COMMENT ="NovelIndex/v13";

    public static final String BOOK_PAY_RECOED ="NovelIndex/v14";

    public static final String BOOK_DELETE_BOOKRACK ="NovelIndex/v15";

    public static final String BOOK_BOOK_CATALOG ="NovelIndex/v16";

    public static final String BOOK_BOOK_CONTENT ="NovelIndex/v17";

    public static final String BOOK_ADD_NOTE ="NovelIndex/v18";

    public static final String BOOK_GET_NOTE ="NovelIndex/v19";

    public static final String BOOK_USER_ACTIVITY="Index/userLog";    //记录阅读喜好

    /**
     * Uses the shared "CheckMoney/v3" literal, the same value as FOUND_PAY and four other keys.
     */
    public static final String BOOK_ADD_VIP ="CheckMoney/v3";

    public static final String BOOK_VIP_ORDER ="LevelRecharge/v1";

    /**
     * Has a trailing slash, unlike the NovelIndex book keys above it.
     */
    public static final String BOOK_BANNER="NovelBanner/v1/";      //获取图书幻灯片

    /**
     * The only lowercase field name here; its path sits beside IMG's "Uploads/v1/" under the same
     * prefix.
     */
    public static final String upload = "Uploads/upload/";//上传图片
    /**
     * ErrorList v2 has no trailing slash, while DA_TI_LIST uses "ErrorList/v1/" with one.
     */
    public static final String ERROR_DA_LIST = "ErrorList/v2";

    public static final String ADD_GROUP = "AddInGroup/v1/";

    public static final String ADD_JOIN = "Jiameng/v1/";

    /**
     * ConstruAnswer v2 without a slash here, and v1 with a slash in COMMIT_TOPIC, are separate
     * paths.
     */
    public static final String COMMIT_SUBJECT = "ConstruAnswer/v2";

    public static final String COMMIT_TOPIC = "ConstruAnswer/v1/";

    public static final String COST_REMAND = "Costdemand/v1/";

    public static final String DEPOSIT_MONEY = "MemberTixian/v1/";

    public static final String EIGHT_MARKET_LIST = "EightmemList/v1/";

    public static final String EXERCISE_SPECIAL = "TechnoSub/v2/";

    /**
     * The AllSure path is separate from the single-item CostOrderSure path held in MINE_COST_SURE.
     */
    public static final String MINE_COST_COMMIT_ORDER = "CostOrderAllSure/v1/";

    /**
     * Likewise separate from DesignOrderSure in MINE_DES_SURE.
     */
    public static final String MINE_DES_COMFIRM = "DesignOrderAllSure/v1/";

    public static final String QUAN_LIST = "QualityList/v1/";

    /**
     * Quality v2 here and Quality v1 in QUAN_COMMIT differ only in version; QUAN_LIST uses the
     * QualityList path.
     */
    public static final String QUAN_TYPE = "Quality/v2/";

    public static final String REGISTER_INFO = "RegisterExp/v1/";

    public static final String SHOP_CATEGORY_GOOD = "MallGetAllGoodsByCid/v1/";

    public static final String SHOP_CUSTOMER_PHONE = "MallGetPhone/v1/";

    public static final String SHOP_EVALUATE_DETAILS = "MallCommentDetail/v1/";

    public static final String SUBJECT_TI_FEE = "ShitiOrder/v1/";

    /**
     * No trailing slash, unlike SYSTEM_INFO_DETAILS, which shares the UserMessage prefix.
     */
    public static final String SYSTEM_DELETE = "UserMessageDelete/v1";

    public static final String SYSTEM_INFO_DETAILS = "UserMessageDetail/v1/";
}
