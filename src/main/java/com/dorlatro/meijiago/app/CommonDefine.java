/*
 * Collects the app-wide constants that screens and network code share. Server endpoints come from
 * URL_BASE, which ends in a query parameter, together with a URL_SUB path. KEY supplies the string
 * keys for intents and stored values. RequestAndResultCode pairs request codes with the result
 * codes that screens send back. Several enums wrap a string that callers read through getFunc or
 * getKey. Only ErrorCode.LOGIN_TIMEOUT is matched by name in the callbacks, which compare it as an
 * int; MyCallback reacts to it by flagging the timeout and opening login.
 */
package com.dorlatro.meijiago.app;

/**
 * 常量定义类
 */
public class CommonDefine {

    //-------------------------------------------------------------------------------
    //基础配置信息
    public static final String URL_BASE = "http://shop.example/ecmobile/?url=";
    public static final String APPID = "YOUR_WECHAT_APP_ID";//WX_APPID

    //-------------------------------------------------------------------
    //系统配置信息
    //是否显示错误提示或调试log
    public static boolean isPrintLog = true;
    //-------------------------------------------------------------------

    /**
     * ERROR CODE
     */
    public interface ErrorCode {
        /**
         * The callbacks read error_code as an int, and an int cannot be compared with these two
         * String codes. The Retrofit callbacks therefore test 10019 and 10017 as int literals, and
         * only LOGIN_TIMEOUT is used by name.
         */
        String NO_ADDRESS = "10019";
        int LOGIN_TIMEOUT = 100;
        String PAST_ACTIVITY = "10017";
    }

    public interface Actions {
        //登录
        String ACTION_LOGIN = "login";
        //退出登录
        String ACTION_LOGOUT = "logout";
        //刷新购物车列表
        String ACTION_REFRESH_CART_LIST = "refresh_cart_list";

        String ACTION_SWITCH_TAB = "switch_tab";

    }


    /**
     * 排序
     */
    public enum SORT_BY {
        COMMON("common"),//综合
        PRICE("price"),//价格
        SALES("sales");//销售

        /**
         * Enum constants are single shared instances, so setFunc changes the string that every
         * later getFunc call on that constant returns, for the whole process.
         */
        private String sort = "";

        SORT_BY(String sort) {
            this.sort = sort;
        }

        /**
         * Returns the stored string: PRICE gives "price" unless setFunc has replaced it.
         */
        public String getFunc() {
            return sort;
        }

        public void setFunc(String sort) {
            this.sort = sort;
        }
    }

    /**
     * 排列方式
     */
    public enum ORDER_FLAG {
        DESC("desc"),//降序
        ASC("asc");//升序

        /**
         * The same shared-state rule as SORT_BY holds here: setFunc on DESC or ASC affects every
         * user of that constant.
         */
        private String order = "";

        ORDER_FLAG(String order) {
            this.order = order;
        }

        public String getFunc() {
            return order;
        }

        public void setFunc(String order) {
            this.order = order;
        }
    }

    /**
     * 请求码与返回码
     */
    public interface RequestAndResultCode {

        //登录
        int REQUEST_CODE_LOGIN = 119;

        /**
         * For login, each result code is the request code times ten plus an offset: request 119
         * pairs with 1190 for success and 1191 for failure. Later codes do not keep this pattern;
         * the province request 124, for example, answers 1230.
         */
        int RESULT_CODE_LOGIN_SUCCESS = 1190;

        int RESULT_CODE_LOGIN_FAIL = 1191;

        /**
         * The address codes continue the 119x run rather than 120x. The pay-for-address and
         * red-envelope success codes below both equal 1201, so a result handler must check the
         * request code to tell those two apart.
         */
        int RESULT_CODE_ADD_ADDRESS_SUCCESS = 1192;

        int REQUEST_CODE_ADD_ADDRESS = 120;

        int RESULT_CODE_DELETE_ADDRESS_SUCCESS = 1194;

        //设置默认收货地址成功返回码
        int RESULT_CODE_SET_DEFAULT_ADDRESS_SUCCESS = 1196;

        //修改收货地址成功返回码
        int RESULT_CODE_MODIFY_ADDRESS_SUCCESS = 1198;

        //订单选取支付方式
        int REQUEST_CODE_PAY_WAY_CHOOSE = 121;

        //选取支付方式失败
        int RESULT_CODE_PAY_WAY_CHOOSE_FAIL = 1199;

        //选取支付方式成功
        int RESULT_CODE_PAY_WAY_CHOOSE_SUCCESS = 1200;

        //选取支付地址
        int REQUEST_CODE_PAY_FOR_ADDRESS = 122;

        //选取支付地址成功
        int RESULT_CODE_PAY_FOR_ADDRESS_SUCCESS = 1201;

        //选择红包
        int REQUEST_CODE_RED_ENV = 123;

        //选择红包成功
        int RESULT_CODE_RED_ENV_SUCCESS = 1201;


        //选择省
        int REQUEST_CODE_PROVINCE = 124;

        //选择省
        int RESULT_CODE_PROVINCE_SUCCESS = 1230;

        //选择市
        int REQUEST_CODE_CITY = 125;

        //选择市
        int RESULT_CODE_CITY_SUCCESS = 1250;

        //选择区县
        int REQUEST_CODE_DISTRICT = 126;

        //选择区县
        int RESULT_CODE_DISTRICT_SUCCESS = 1260;

        //选择收货地址
        int REQUEST_SELECT_ADDRESS = 127;

        //二维码
        int REQUEST_QR_CODE = 128;
    }

    /**
     * Each constant wraps a fixed key string that getKey returns, for example INTENT_GOOD_ID gives
     * "good_id".
     */
    public enum KEY {
        //用户信息
        SHAREDPREFERENCE_USER("USER"),
        //SESSION
        SHAREDPREFERENCE_SESSION("SESSION"),
        SHAREDPREFERENCE_FIRST("FIRST"),

        //session timeout
        SHAREDPREFERENCE_TIMEOUT("TIMEOUT"),

        //跳转商品详情界面 intent key
        INTENT_GOOD_DETAIL("good_detail"),
        //跳转商品详情界面 intent key
        INTENT_GOOD_ID("good_id"),
        //跳转搜索结果界面 intent key
        INTENT_SEARCH_RESULT("search_result"),
        //跳转分类商品列表界面 intent key 跳转分类商品列表界面
        INTENT_CATEGORY_ID("category_id"),
        //跳转分类商品列表界面 intent key 跳转分类商品列表界面
        INTENT_CATEGORY_KEYWORD("category_keyword"),
        //支付方式选择传参
        INTENT_ORDER_PAY_WAY("pay_way"),
        //选择红包传参
        INTENT_ORDER_SELECT_RED_BAG("select_red_bag"),
        //选取红包
        INTENT_RED_BAG_CHOOSE("red_bag_choose"),
        //选取红包index
        INTENT_RED_BAG_CHOOSE_INDEX("red_bag_choose_index"),
        //选取支付方式
        INTENT_PAY_WAY_INFO("pay_way_choose"),
        //修改密码
        INTENT_RESET_PWD("reset_pwd"),
        //订单列表
        INTENT_ORDER_LIST("order_list"),
        //订单列表标题
        INTENT_ORDER_LIST_TITLE("order_list_title"),
        //用户红包
        INTENT_USER_BONUS("user_bonus"),
        //添加修改收货地址
        INTENT_EDIT_ADDRESS("edit_address"),
        //收货地址信息
        INTENT_ADDRESS_INFO("address_info"),
        //跳转支付地址
        INTENT_ADDRESS_ENTITY("address_entity"),
        //跳转支付地址
        INTENT_ADDRESS_NAME("address_name"),
        //跳转活动详情
        INTENT_ACTIVITY_URL("activity_url"),
        //跳转活动名称
        INTENT_ACTIVITY_CONTENT("activity_content"),
        //跳转修改昵称
        INTENT_EDIT_NAME("edit_name"),
        //跳转购物车
        INTENT_JUMP_CART("jump_cart"),
        //拆分订单
        INTENT_SPILE_ORDER("spilt_order"),
        //订单状态
        INTENT_ORDER_STATUS("order_status"),

        //选择收货地址界面
        INTENT_SELECT_ADDRESS("select_address");

        /**
         * Unlike SORT_BY and URL_SUB, this enum has no setter, so each key string stays as
         * declared.
         */
        private String key = "";

        KEY(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

    }

    //---------------------订单状态 order_state---------------------------------------------

    public enum OrderState {
        /**
         * Values run from 1 to 6 in declaration order, so ordinal() + 1 equals getValue() for
         * every constant; title holds the Chinese label.
         */
        AWAIT_PAY(1, "await_pay", "待付款"),//待付款1
        AWAIT_SHIP(2, "await_ship", "待发货"),//待发货2
        SHIPPED(3, "shipped", "待收货"),//待收货3
        FINISHED(4, "finished", "已完成"),//已完成4
        IN_SERVICE(5, "in_service", "退货"),//退货5
        ACTIVE(6, "active", "订单");//订单6

        private int value;
        private String name;
        private String title;

        OrderState(int value, String name, String title) {
            this.value = value;
            this.name = name;
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public int getValue() {
            return value;
        }

        /**
         * Returns the lowercase string, such as "await_pay". This is a separate method from the
         * final Enum.name(), which still returns "AWAIT_PAY".
         */
        public String getName() {
            return name;
        }
    }


    //-------------------网络请求--------------------------
    public enum URL_SUB {

        //用户信息
        USER_INFO("/user/info"),
        //用户注册
        SIGN_UP_NEW("/user/signup_new"),
        //用户登录
        SIGN_IN_NEW("/user/signin_new"),
        /**
         * From HOME_AD on, each Chinese comment describes the constant on the line above it, not
         * the one below. SIGN_UP_NEW and REGISTER hold the same path, and so do SIGN_IN_NEW and
         * LOGIN.
         */
        HOME_AD("/home/ad"),
        //首页广告图
        HOME_LIVE("/home/live_prod"),
        //首页直播
        TV_LIVE("/home/live_by_date"),
        //按日期直播
        HOME_CONFIG("/config"),
        //首页配置
        HELP_NEW("/shopHelpNew"),
        //更多选项
        HOME_HOTS("/home/data_hot_prod"),
        //热卖商品首页推荐
        DETAIL_GOODS("/goods_new"),
        //商品详情
        GOODSN2ID("/goods_sn2id"),
        //商品详情
        DETAIL_GOODS_WEB("/goods_new/desc"),
        //商品详情网页
        DETAIL_GOOD_DESC("/goods/desc"),
        //商品详情
        CART_CREATE("/cart/create"),
        //购物车添加商品
        CART_UPDATE("/cart/update"),
        //购物车中更新商品
        CART_DELETE("/cart/delete"),
        //购物车中删除商品
        CART_LIST("/cart/list"),
        //购物车列表
        ORDER_CHECK("/flow/checkOrder"),
        //订单生成验证数据
        ORDER_DONE("/flow/done_new"),
        //订单生成
        ORDER_LIST("/order/list_new"),
        //订单列表
        ORDER_HISTORY("/order/affirmReceived"),
        //确认收货
        ORDER_PAY("/order/pay"),
        //订单支付
        ORDER_CANCEL("/order/cancel"),
        //取消订单

        STATCHECK("user/statcheck"),
        //用户名检查
        CATEGORY_TOP("/category_new"),
        //商品分类
        CATEGORY_SUBS("TODO"),
        //商品分类二级列表
        SEARCH("/search_new"),
        //搜索功能
        REGISTER("/user/signup_new"),
        //注册
        REGISTER_VERIFYCODE("user/regcode"),
        //注册验证码
        LOGIN("/user/signin_new"),
        //用户登录
        COLLECT_CREATE("user/collect/create"),
        //我的收藏-添加
        COLLECT_DELETE("user/collect/delete_new"),
        //我的收藏-删除
        COLLECT_LIST("user/collect/list"),
        //我的收藏-列表
        REGION_NEW("/region_new"),
        //地区
        ADDRESS_ADD("/address/add"),
        //收货人地址-添加
        ADDRESS_LIST("/address/list_new"),
        //收货人地址-列表
        ADDRESS_UPDATE("/address/update"),
        //收货人地址-修改
        ADDRESS_INFO("/address/info"),
        //收货人地址-单一地址
        ADDRESS_SET_DEFAULT("/address/setDefault"),
        //收货人地址-设置默认地址
        ADDRESS_DELETE("/address/delete"),
        //收货人地址-删除
        COMMENT_LIST("/comments_new"),
        //评论-列表
        GET_FEE_INFO("flow/getFeeInfo"),
        //获取支付信息
        VALIDATE_HONGBAO("validate/bonus"),
        //验证红包
        COMMENT_ADD("/add_comments"),
        //评论-添加

        LAYOUT_CONFIG("/home/layout_config"),
        //模块化布局

        WELCOME_AD("/home/welcome_ad"),
        //广告

        BONUS_STATUS("/game/bonus/status"),
        //抽奖状态
        BONUS_ADD("/game/bonus/add"),
        //点击抽奖
        BONUS_LIST("/game/bonus/list"),
        //拆红包个人中心

        HOME_LE("/home/preferential_link"),
        //惠购链接

        HOT_SEARCH("/searchKeywords"),
        //热门搜索关键字

        ACTIVITY_BANNER("/home/activity_banner"),
        //活动轮播

        TOP_CATEGORY("/top_category"),
        //预分类

        GUESS_LIKE("/guessYouLike"),
        //猜你喜欢

        PAY_CALLBACK("/order/pay_callback"),
        //支付回调

        CANCEL_ORDER("/order/cancel_order"),
        //取消订单

        USER_BONUS("/user/bonus"),
        //用户红包

        USER_PROFILE("/user/profile"),
        //用户资料

        EDIT_PROFILE("/user/edit_profile"),
        //修改用户资料

        UPDATE_PWD("/user/updatePwd"),
        //修改密码
        ORDER_CHECK_New("/flow/checkOrderNew"), ORDER_INFO("/order/info"),

        WXPAY("/wechat/unifiedorder"),
        //微信支付

        RETURN_FLAG("/user/return_flag"),
        //首页提示是否退出

        ALIPAY_APP("/alipay/AlipayApp");
        //支付宝支付

        private String func = "";

        URL_SUB(String func) {
            this.func = func;
        }

        public String getFunc() {
            return func;
        }

        /**
         * Changes the path on the shared constant, so every request built from it afterwards uses
         * the new value.
         */
        public void setFunc(String func) {
            this.func = func;
        }
    }

}
