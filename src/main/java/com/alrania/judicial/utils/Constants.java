/*
 * Holds the app's constant ints and strings in groups: answer states, question type ids, paper
 * type codes, server reply codes, payment result codes, page sizes, request and result codes, and
 * many string key names. The groups reuse the same small numbers, so a value only has meaning
 * within its own group. String constants compare by their text, so what matters at runtime is the
 * value, not the constant name.
 */
package com.alrania.judicial.utils;

/**
 * 常量类, 把经常用到的常量都写在这里 写好以后最好别更改 避免各种BUG
 */
public class Constants {

    /**
     * START, RIGHT and WRONG form one state group, 0 to 2.
     */
    public static final int START = 0; // 0
    public static final int RIGHT = 1; // 1
    public static final int WRONG = 2; // 2
    /**
     * CONTINUE and COMMIT reuse 1 and 2 from RIGHT and WRONG, REDO goes on to 3, and NO_ANSWER
     * shares 0 with START. An int of 2 therefore says WRONG or COMMIT only in context.
     */
    public static final int CONTINUE = 1; // 继续答题
    public static final int COMMIT = 2; // 交卷

    public static final int REDO = 3; // 重新答题
    public static final int NO_ANSWER = 0;

    /**
     * Key names like these must match exactly, case included, between the code that writes a value
     * and the code that reads it. For example, "classid" and "classId" would be two different
     * keys.
     */
    public static final String CLASSID = "classid";
    public static final String REFRESH_TAG = "refresh_tag"; // 刷新标记
    public static final String CLASSNAME = "classname";
    public static final String ISFIRST_TO_LIVE = "ISFIRST_TO_LIVE";
    public static final String SPECIAL = "special"; // 头部
    public static final String SHOUCANG = "shoucang"; // 收藏
    public static final String TAG = "tag";
    public static final String ERRORPRONE = "errorprone"; // 易错
    public static final String ERRORPRONE_DATE = "errorprone_date"; // 易错删除时间
    public static final String INTELLIGENBRUSH = "intelligenBrush"; // 智能刷题
    public static final String PKTG = "pktg"; // 排行统计
    /**
     * These course-kind codes are digit strings, not ints, so they are compared with equals. A
     * check against the int 2 would never match "2".
     */
    public static final String MYCOURSE = "2"; // 我的课程
    public static final String OPENCLASS = "1"; // 公开课
    /**
     * Besides being a code, this "3" is the intent-extra key under which IntentUtils passes a page
     * address to ActivePageActivity.
     */
    public static final String ACTIVEPAGE = "3";
    public static final String ACTIVE_ID = "ActiveID";
    /**
     * Two int codes for an action taken on an active item: 1 for close, 2 for receive.
     */
    public static final int ACTIVE_CLOSE_TYPE = 1;
    public static final int ACTIVE_RECEIVE_TYPE = 2;

    public static final String ISFIRST_TO_QUESTION = "firstQuestion"; // 刷题立即领取
    public static final String ISFIRST_TO_MYCLASS = "firstToMyclass"; // 看课立即领取

    /**
     * Pin and unpin flags are the strings "1" and "2".
     */
    public static final String TOPTAG = "1";// 置顶标记
    public static final String CANCLE_TOPTAG = "2";// 撤销置顶标记
    public static final String DATA = "DATA";

    public static final String COMPANY_ID = "20002054"; // 分享的企业id

    public static final String QUESTION = "question"; // 必做题
    public final static String AGREEMENT_TAG = "AGREEMENT_TAG"; // 用户标识词 0新用户
    public final static String REMARK = "remark"; // 用户标识词 2老用户
    /**
     * The key "PaperType" carries one of the PAGER_TYPE_* strings defined further down, "1"
     * through "8".
     */
    public static final String PAGER_TYPE = "PaperType";// 试卷类型1==模拟试卷
    // 2==历年真题
    public final static String ALL_URL = "all_url";
    // 2表示查询的我的学员风采
    public static final String QUERY1 = "10100850";
    // 3表示查询的是首页学员风采
    public static final String QUERY2 = "10096513";
    // 4表示查询的是本地市场学员风采
    public static final String QUERY3 = "10095684";
    // 5表示查询的是考场学员风采
    public static final String QUERY4 = "10095681";
    // 6表示查询的是考场列表
    public static final String QUERY5 = "10096513";
    // 7表示查询的是智媒统计接口
    public static final String QUERY6 = "10098092";
    // 8表示查询的是首页消息提示
    public static final String QUERY7 = "10100852";
    public static final String ACTIVE_ISSHARE = "ACTIVE_ISSHARE";// 标志是否能分享

    // 成功代码
    public static final String MESSAGE_SUCCESS = "001";
    /**
     * Sits among the reply codes but is an id value, not a reply code.
     */
    public static final String CUSTOMERGROUP_ID = "10079024";
    // 失败代码
    public static final String MESSAGE_FAIL = "000";
    // 非法请求
    public static final String MESSAGE_ERROR = "101";
    // 指定用户未参加VIP考试
    public static final String MESSAGE_NO = "002";
    // 未按指定用户的职业区分授权
    public static final String MESSAGE_NOT_VIP = "009";
    // 退出码
    public static final String EXIT_CODE = "100";
    // 系统错误
    public static final String SYSTEM_ERROR = "102";
    // 打到设备的通知的extra的key，可以是自定义key
    public static final String KEY_EXTRAS = "extras";
    // 推送的消息
    public static final String KEY_MESSAGE = "message";
    public static final String JPUSH_TAG = "JPUSH_TAG";
    /**
     * A broadcast action string. Sender and receiver must use exactly this text for the intent to
     * match.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION"; // 推送通知

    /*** ****我的课程（课程）章 ***/
    public static final String DIR_NAME = "dir_name"; // 课程内容目录名字
    public static final String DIR_ID = "dir_id"; // 课程内容目录id
    /**
     * Paired with DIR_ID: a directory id and the id of its parent, for walking a nested course
     * directory.
     */
    public static final String PARENT_ID = "parent_id"; // 父目录id

    public static final String RESTATE = "restate"; // 是否参团
    public static final String PACKAGE_ID = "packageID"; // 课程的id
    public static final String OPERATE_STATUS = "operateStatus";

    /*** ****************在线模考章 添加PAGER点击事件*********************** ***/
    public static final String PAGER_ID = "PaperID";

    /*** ***************************************** ***/
    public static final String REPORT_ID = "reportID";

    /*** ***********章********* ***/
    public static final String SHARE_RECORD_CLASS_TITLE = "全套精品课程免费学";
    public static final String SHARE_RECORD_CLASS_CONTENT = "我正在法考刷题库免费学习，快来和我一起上岸吧！";

    /*************** 反馈意见使用的章 ******************/
    public static final String PROBLEMTYPE_ID = "PROBLEMTYPE_ID"; // 反馈意见类型ID
    public static final String PROBLEMTYPE_NAME = "PROBLEMTYPE_NAME"; // 反馈意见类型名称

    /*************** 支付宝支付用到的常量　章 ************/
    public static final String ALIPAY_SUCCESS = "9000"; // "9000"代表支付成功
    public static final String ALIPAY_PROCESSING = "8000"; // "8000"代表正在处理中
    public static final String ALIPAY_FAIL = "4000"; // "4000"代表订单支付失败
    public static final String ALIPAY_REDO = "5000"; // "5000"代表重复请求
    public static final String ALIPAY_CANCLE = "6001"; // "6001"代表用户中途取消
    public static final String ALIPAY_NET_ERROR = "6002"; // "6002"代表网络连接出错

    /***************
     * 视频相关章
     *******************/
    public static final String LIVE_TYPE = "2"; // 2标识直播回放
    /**
     * LIVE_TYPE holds "2", and RECORD_TYPE and PLAYBACK_TYPE below hold "1" and "3", so these
     * three type codes do not overlap.
     */
    public static final String LIVE_STATUS = "1"; // 1标识直播中

    /*
     * 免责申明用到的
     */
    public static final String EXPLAIN_TAG = "explain_tag";
    public static final String EXPLAIN_ALL = "explain_all";
    public static final String EXPLAIN_NO_ALL = "explain_no_all";
    public static final String RED_ENVELOPES_TYPE = "red_envelopes_type";//判断领取红包时跳转页面的类型

    /*
     * 模拟面粉模考报告
     */
    public static final String MOCK_REPORT = "MOCK_REPORT";
    public static final String MOCK_EXAMS_PAGERID = "MOCK_EXAMS_PAGERID";
    // 重新申请在读页码
    public static final String REAPPLYREADID = "REAPPLYREADID";
    public static final String REQUESTCODE = "REQUESTCODE";
    public static final String IS_AGREE_AGREEMENT = "isAgreeAgreement";
    public final static String EVENBUS_TAG_AGREEMENT_SIGNED = "EVENBUS_TAG_AGREEMENT_SIGNED";// 同意协议书成功后的evenbus标记
    public static final String EVENBUS_TAG_TO_ElectiveCourse = "ElectiveCourse";// 设置选修课用的evenbus的标记
    /**
     * Event-bus tags are plain strings. A subscriber only gets events posted with the very same
     * text.
     */
    public static final String EVENBUS_TAG_REFRESH = "evenbus_tag_refresh";

    public static final String SPECIALID = "specialID";
    public static final String SPECIAL_NAME = "special_name";
    public static final String SPECIALLEVEL = "SpecialLevel";
    public static final String SUBJECT_ID = "SubjectID";
    public static final String SUBJECT_TYPE = "SubjectType";
    /*
     * 题类型 注意该题型id与考试模考的id不同
     */
    // 单选题
    public final static int SUBJECT_SINGLE = 1;
    // 多选题
    public final static int SUBJECT_MULTISELECT = 2;
    // 判断题
    public final static int SUBJECT_JUDGE = 3;
    // 简答题
    public final static int SUBJECT_SHORT_ANSWER = 5;
    // 不定项
    public final static int SUBJECT_INDEFINITE = 16;
    // 应用题
    public final static int SUBJECT_TRANSLATE = 50;
    // 风格创新迭代版本加入的非标准化题目
    public final static int SUBJECT_UNCERTAINTY = 51;

    // 题的ID
    public static final String PROBLEM_ID = "problemId";
    // 拍照是否创建账号
    public static final String IS_ASK_AGAIN = "is_ask_again";
    // 判断是否是从详情跳转到我的协议相关
    public static final String STUDY_RECORD_TYPE = "study_record_type";
    /* 分享的公司的类型 */
    public static final String PROVINCESORT = "PROVINCESORT";
    /* 在线模考没有未开始，已结束 */
    public static final String PAGER_TYPE_SIMULATION_PAGE = "1";
    /**
     * The paper type codes run "1" to "8" with no gaps. The simulation competition code "8" sits
     * after the comment below.
     */
    public static final String PAGER_TYPE_OVERYEAR = "2";
    public static final String PAGER_TYPE_EVERY_DAY = "3";
    public static final String PAGER_TYPE_CHAPTER = "4";
    public static final String PAGER_TYPE_STAGE = "5";
    public static final String PAGER_TYPE_MODI = "6";
    public static final String PAGER_TYPE_REAL = "7";
    // 模拟面粉列表页用 模拟竞赛
    public static final String PAGER_TYPE_SIMULATION_COMPETITION = "8";
    public static final String REFRESH_SEARCH = "refresh_search";
    // 拍照搜题内容title的标题
    public static final String CURRENT_ADDRESS = "CURRENT_ADDRESS";
    // 智媒目录名称
    public static final String DIRECTORY_NAME = "DIRECTORY_NAME";
    // 一级二级三级目录的id
    public static final String ONE_DIRECTORY_ID = "ONE_DIRECTORY_ID";
    public static final String TWO_DIRECTORY_ID = "TWO_DIRECTORY_ID";
    public static final String THREE_DIRECTORY_ID = "THREE_DIRECTORY_ID";
    /**
     * Page sizes are item counts. For example, 45 past-exam items fill exactly three pages of 15,
     * and 45 study items need five pages of 10.
     */
    public static final int LINIAN_PAGESIZE = 15;
    public static final int STUDY_PAGESIZE = 10;

    public static final String MONI_LINIAN = "moni_linian";// 模拟面粉
    public static final String CUITI = "cuiti";
    public static final String ELECTIVE_TAG = "elective_tag";// 选修课
    public static final String PLAYBACK_TYPE = "3";
    public static final String RECORD_TYPE = "1";
    public static final String CANNOT_TEST = "cannot_test";
    /**
     * 从注册界面跳转到课程界面：返回码
     */
    public static final int REQUEST_REREAD_TO_MYAGREEMENT = 10001;
    public static final int RESULT_MYAGREEMENT_TO_REREAD = 10002;// 从我的协议到课程的 结果码

}
