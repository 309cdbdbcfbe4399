/*
 * Holds the relative request paths the app sends to its backend, grouped under the existing
 * section comments, plus a few values that are not paths. Every field is a public static final
 * String set from a literal, so it is read statically and javac copies the value into each class
 * that uses it. No value starts with a slash or names a host, so a base address and the separator
 * between them must come from elsewhere. A handful end in a slash, so an identifier can be
 * concatenated straight onto them. The others end in a bare word.
 */
package com.norvitec.wisdomlock.model.constant;

/**
 * Declares no constructor or method, only constant fields. Each field is a constant variable, so
 * rebuilding this class alone leaves old copies of a changed value inside classes compiled
 * earlier; they must be recompiled too.
 */
public class URLConstant {
        //登陆
    public static final String LOGIN = "v1/login";
    /**
     * Login, sms and register all sit under the v1/ prefix. Because none starts with a slash, the
     * base must end in one: base "api/" plus this value gives "api/v1/getSms", while base "api"
     * would give "apiv1/getSms".
     */
    public static final String GET_PHONE_CODE = "v1/getSms";
    /**
     * URL paths compare case-sensitively, so this value must match the server route exactly,
     * character for character.
     */
    public static final String REGISTER = "v1/register";
    /**
     * Not a route: the value carries no slash and repeats the constant's own name. SHARE_CONSTANT
     * holds the same text, and identical string constants are interned, so comparing against
     * either one, by equals or by ==, matches both.
     */
    public static final String GET_CUSTOMER_INFO = "GET_CUSTOMER_INFO";
    //查询地区列表
    public static final String QUERY_COUNTY_DATA ="";

    //用户信息
    public static final String UP_V1_FILE_SIGN = "v1/file/sign";
    /**
     * Sits under v1/, while the profile read and update below use the unversioned user/ prefix. A
     * single base that already contained v1/ would therefore be wrong for those two.
     */
    public static final String CHECK_INFO = "v1/confirmUser";
    /**
     * Upload and sign share the v1/file/ prefix; only the last segment tells them apart.
     */
    public static final String UP_LOAD_PICTURE = "v1/file/upload";
    /**
     * Uses the user/ module, the same prefix as the friend search and friend management routes
     * further down.
     */
    public static final String GET_NEW_USER_INFO = "user/getUserInfo";
    /**
     * Pairs with the profile read above; the two differ only in their last segment under user/.
     */
    public static final String UPDATE_USER_INFO = "user/updateUser";

    //钥匙列表
    public static final String KEY_LIST = "v1/keyList";
    /**
     * Car and key lists live under v1/, whereas most per-key operations below move to the keys/
     * prefix.
     */
    public static final String CAR_LIST = "v1/carList";
    /**
     * Ends with a slash, so an identifier is concatenated straight on: FRIEND_LIST + "42" yields
     * "v1/contacts/42". With nothing appended, the request path keeps its trailing slash.
     */
    public static final String FRIEND_LIST = "v1/contacts/";
    /**
     * The three used-key routes do not share one prefix. The read is keys/getUsedKey, ADD_KEY_USED
     * is under keys/, and DELETE_KEY_USED is under v1/.
     */
    public static final String CHANG_YONG = "keys/getUsedKey";
    /**
     * The trailing slash expects a segment to be appended, as with the contact and door routes:
     * DELETE_KEY_USED + "7" becomes "v1/delKeyUsed/7".
     */
    public static final String DELETE_KEY_USED = "v1/delKeyUsed/";
    //转让记录
    public static final String SUBLET_LIST = "keys/getAllotmentByKeyId";
    //安全紧急联系人列表
    public static final String JINJI_LINK_PERSION_LIST = "v1/urgentContacts/";
    //删除紧急联系人
    public static final String DELETE_JINJI_LINK_PERSION = "v1/delUrgentContacts/";
    //添加紧急联系人
    public static final String ADD_JINJI_LINK_PERSION = "v1/addUrgentContacts/";
    //添加钥匙
    public static final String ADD_YAO_SHI = "v1/addKey";
    /**
     * The value is keys/updateCommonlyKey, so code using this constant reaches that update route
     * despite the add in the name.
     */
    public static final String ADD_KEY_USED = "keys/updateCommonlyKey";
    /**
     * None of the keys/ routes in this block ends in a slash. Appending an identifier directly
     * would fuse it into the last segment, for example "keys/assignKey5".
     */
    public static final String PEIFA_YAO_SHI = "keys/assignKey";
    /**
     * Targets keys/retractKey. The car-key equivalent is CARKEYS_RETRACTCARKEY under carKeys/.
     */
    public static final String RETURN_KEY= "keys/retractKey";
    /**
     * Deletes through keys/delKey. This is a different route from v1/delKeyUsed/, which carries
     * its identifier in the path.
     */
    public static final String DELETE_KEY = "keys/delKey";


    //公共接口
    public static final String VERSION_NEW  = "v1/appVersion";

    //消息列表
    public static final String NOTICE_LIST = "message/searchMessageForPage";
    /**
     * Uses the same message/ module as NOTICE_LIST. The numbered message routes further down add
     * detail, delete, unread count, release and update under that prefix.
     */
    public static final String MESSAGE_SELECTRELEASENOTICE = "message/selectReleaseNotice";
    //车辆控制列表

    public static final String GET_CAR_INFO = "v1/getCarInfo";
    //开门
    public static final String OPEN_MEN = "v1/control/openDoor/";
    //关门
    public static final String CLOSE_MEN = "v1/control/closeDoor/";
    //开车窗
    public static final String OPEN_CHUANG = "v1/control/openWindow";
    //关车窗
    public static final String CLOSE_CHUANG = "v1/control/closeWindow";

    //订单列表
    public static final String ORDER_LIST = "personalOrder/orderList";
    //订单详情
    public static final String ORDER_DETAIL = "personalOrder/orderDetail";
    //订单取消支付
    public static final String ORDER_CANCEL = "personalOrder/cancellationOrder";
    //催促发货
    public static final String WARN_TO_SEND = "personalOrder/reminderShipment";
    //下单
    public static final String ORDER_CREATE = "settleOrder/orderSettle";
    //确认收货
    public static final String CONFIRM_RECEIVE = "personalOrder/confirmReceipt";
    //商品列表
    public static final String GOODS_LIST = "goods/goodsList";
    //商品详情
    public static final String GOODS_DETAIL = "goods/goodsDetail";

    //搜索好友
    public static final String SEARCH_FRIEND="user/searchUserByAdd";

    //分享
    public static final String SHARE_CONSTANT = "GET_CUSTOMER_INFO";
    /**
     * Not a route: a literal value declared beside the share view path. As a compile-time constant
     * it is copied into every class that reads it.
     */
    public static final String APP_ID_WX = "YOUR_WX_APP_ID";
    /**
     * Read alongside APP_ID_WX. A changed value reaches readers only after they are recompiled.
     */
    public static final String APP_SECRET_WX = "YOUR_WX_APP_SECRET";
    /**
     * The last segment mixes case. URL paths compare case-sensitively, so "wx/WXShareView" and
     * "wx/wxshareview" are different requests.
     */
    public static final String API_WX_WXSHAREVIEW = "wx/WXShareView";
    //APP设置添加好友
    public static final String ADD_FRIEND = "user/addFriend";
    //好友
    public static final String API_USER_AGREEFRIEND = "user/agreeFriend";
    /**
     * The friend routes share the user/ prefix and differ only in their final segment. None ends
     * in a slash, so appending an identifier would merge it into that segment.
     */
    public static final String API_USER_DELFRIEND = "user/delFriend";
    /**
     * One route string covers both the forward and the allocate cases; this class has no separate
     * path for each.
     */
    public static final String API_USER_FORWARDORALLOCATEFRIENDLIST = "user/forwardOrAllocateFriendList";
    /**
     * The application count has its own route, separate from the application search route declared
     * below.
     */
    public static final String API_USER_GETFRIENDAPPLYCOUNT = "user/getFriendApplyCount";
    public static final String API_USER_RENAMEFRIEND = "user/renameFriend";
    /**
     * Distinct from SEARCH_FRIEND, whose value is user/searchUserByAdd. The two constants describe
     * similar actions but hit different routes.
     */
    public static final String API_USER_SEARCHFRIEND = "user/searchFriend";
    /**
     * Searches friend applications, whereas API_USER_SEARCHFRIEND searches friends. The paths
     * differ only by the Apply suffix.
     */
    public static final String API_USER_SEARCHFRIENDAPPLY = "user/searchFriendApply";

    //收货地址
    public static final String LITEMALLADDRESS_GETADDRESSLIST = "litemallAddress/getAddressList";
    /**
     * Save and delete share the litemallAddress/ prefix with the list route above and with the
     * defaultAddress route in the shop group.
     */
    public static final String LITEMALLADDRESS_SAVE = "litemallAddress/save";
    public static final String DELETE_ADDRESS = "litemallAddress/delete";
    /**
     * The isDefault route is separate from litemallAddress/defaultAddress, which is declared with
     * the shop constants further down. The two differ only in their last segment.
     */
    public static final String SET_DEFAULT_ADDRESS = "litemallAddress/isDefault";

    /***********************************************************************************************/

    //获取APP配置
    public static final String API_V1_GETCONFIG = "v1/getConfig";
    //修改密码
    public static final String API_V1_UPDATEPASSWORD = "v1/updatePassWord";
    //同意支付协议
    public static final String API_V1_AGREETOPAYMENTAGREEMENT = "v1/agreeToPaymentAgreement";
    //获取轮播图
    public static final String API_V1_GETCAROUSELLIST = "v1/getCarouselList";
    //获取计数
    public static final String API_V1_GETCOUNTER = "v1/getCounter";
    //根据类型获取字典数据
    public static final String API_V1_GETDICTDATABYTYPE = "v1/getDictDataByType";
    //根据上级编码获取单位
    public static final String API_V1_GETUNITBYPARENTCODE = "v1/getUnitByParentCode";
    //一：首页
    //1.获取版块
    public static final String API_APP_HOMELIST_SELECTTYPELIST = "homeList/selectTypeList";
    //2.获取轮播图
    public static final String API_HOMELIST_SELECTCAROUSELLIST = "homeList/selectCarouselList";
    //3.获取版块详情
    public static final String API_HOMELIST_SELECTINFOBYID = "homeList/selectInfoById";
    //二：消息模块
    //1.获取通知详情
    public static final String API_MESSAGE_MESSAGEDETAIL = "message/messageDetail";
    //2. 删除通知
    public static final String API_MESSAGE_MESSAGEDELETED = "message/messageDeleted";
    //3、获取未读通知数量
    public static final String API_MESSAGE_NOTREADMESSAGECOUNT = "message/notReadMessageCount";
    //5.获取首条消息
    public static final String API_MESSAGE_SEARCHFIRSTMESSAGE = "message/searchFirstMessage";
    //6.删除通知
    public static final String API_MESSAGE_DELETENOTICE = "message/deleteNotice";
    //7.上线/下线通知
    public static final String API_MESSAGE_ONLINEOROFFLINENOTICE = "message/onlineOrOfflineNotice";
    //8.更新通知
    public static final String API_MESSAGE_UPDATENOTICE = "message/updateNotice";
    //9.发布通知
    public static final String API_MESSAGE_RELEASENOTICE = "message/releaseNotice";
    //三：通行记录
    //1.获取记录
    public static final String API_RECORD_GETPASSRECORD = "record/getPassRecord";
    //2.获取全部记录数量
    public static final String API_RECORD_GETALLBUTTONCOUNT = "record/getAllButtonCount";
    //3.删除全部通行记录
    public static final String API_RECORD_UPDATEALLISDEL = "record/updateAllIsDel";
    //4.已读全部通行记录
    public static final String API_RECORD_UPDATEALLISREAD = "record/updateAllIsRead";
    //5.删除通行记录
    public static final String API_RECORD_UPDATEISDELETE = "record/updateIsDelete";
    //6.已读一条通行记录
    public static final String API_RECORD_UPDATEISREAD = "record/updateIsRead";
    //考勤记录
    public static final String API_RECORD_GETATTENDANCERECORD = "record/getAttendanceRecord";
    /**
     * In this class, attendance records have bulk delete and bulk read routes but no per-record
     * variants, unlike the stay group below.
     */
    public static final String API_RECORD_UPDATEATTENDANCEALLISDEL = "record/updateAttendanceAllIsDel";
    /**
     * Pairs with the bulk delete above under the record/ prefix, following the AllIsDel/AllIsRead
     * naming of the pass-record routes.
     */
    public static final String API_RECORD_UPDATEATTENDANCEALLISREAD = "record/updateAttendanceAllIsRead";
    //逗留记录
    public static final String API_RECORD_GETSTAYRECORD = "record/getStayRecord";
    /**
     * Stay records get a dedicated count route, whereas the pass-record group counts through
     * record/getAllButtonCount.
     */
    public static final String API_RECORD_GETSTAYRECORDCOUNT = "record/getStayRecordCount";
    public static final String API_RECORD_UPDATESTAYALLISDEL = "record/updateStayAllIsDel";
    public static final String API_RECORD_UPDATESTAYALLISREAD = "record/updateStayAllIsRead";
    /**
     * The per-record delete and read for stays mirror updateIsDelete and updateIsRead of pass
     * records, with Stay inserted after update.
     */
    public static final String API_RECORD_UPDATESTAYISDELETE = "record/updateStayIsDelete";
    public static final String API_RECORD_UPDATESTAYISREAD = "record/updateStayIsRead";
    //四：水电表模块
    //1.获取所有电表
    public static final String API_DEVICE_GETMETERSBYKEYID = "device/getMetersByKeyId";
    //2.根据电表id获取电表数据
    public static final String API_DEVICE_GETMETERSINFOBYID = "device/getMetersInfoById";
    //3.根据钥匙id查询设备
    public static final String API_DEVICE_QUERYDEVICEBYKEYID = "device/queryDeviceByKeyId";
    //4.获取服务协议文档
    public static final String API_PROTOCOL_PAYMENT = "protocol/payment.html";
    //5.电费充值信息
    public static final String API_ELECTRICITYPAYMENT_GETELECTRICITYPAYMENTLIST = "electricityPayment/getElectricityPaymentList";
    //6.电费充值---下单
    public static final String API_ELECTRICITYPAYMENT_SUBMIT = "electricityPayment/submit";
    //7、水费充值---去支付
    public static final String API_WATERPAYMENT_WATERSUBMIT = "waterPayment/waterSubmit";
    //8、根据钥匙id查询水费充值记录
    public static final String API_WATERPAYMENT_GETWATERORDERLIST = "waterPayment/getWaterOrderList";
    //9、查询用户房间水表充值信息
    public static final String API_WATERPAYMENT_QUERYINFOBYKEYID = "waterPayment/queryInfoByKeyId";
    //水费查询
    public static final String API_WATERPAYMENT_GETWATERSBYKEYID = "waterPayment/getWatersByKeyId";
    //水费查询
    public static final String API_WATERPAYMENT_GETWATERSINFOBYID = "waterPayment/getWatersInfoById";
    //五、钥匙模块
    //1、转让钥匙
    public static final String API_KEYS_ADDTRANSFERRECORD = "keys/addTransferRecord";
    //2、获取转让记录
    public static final String API_KEYS_GETTRANSFERRECORD = "keys/getTransferRecord";
    //3、获取转让的钥匙数量
    public static final String API_KEYS_GETTRANSFERRECORDNOREADCOUNT = "keys/getTransferRecordNoReadCount";
    //4、重命名钥匙
    public static final String API_KEYS_RENAMEKEY = "keys/renameKey";
    //5、查询钥匙是否已分配
    public static final String API_KEYS_ISASSIGNKEY = "keys/isAssignKey";
    //6、添加小区钥匙
    public static final String API_KEYS_ADDCOMMUNITYKEY = "keys/addCommunityKey";
    //7、获取钥匙列表
    public static final String API_KEYS_GETUSERKEYS = "keys/getUserKeys";
    //8、修改钥匙信息跳转
    public static final String API_KEYS_TOUPDATEKEYINFO = "keys/toUpdateKeyInfo";
    //9、提交修改钥匙信息
    public static final String API_KEYS_UPDATECOMMUNITYKEY = "keys/updateCommunityKey";
    //10、获取转租记录
    public static final String API_KEYS_ALLOTMENTRECORD = "keys/allotmentRecord";
    //11、对钥匙转租
    public static final String API_KEYS_ADDALLOTMENTRECORD = "keys/addAllotmentRecord";
    //12、获取设备钥匙按钮
    public static final String API_KEYS_GETKEYBUTTON = "keys/getKeyButton";
    //13、修改个人人脸信息
    public static final String API_KEYS_UPDATEFACEINFORMATION = "keys/updateFaceInformation";
    //15、获取当前钥匙详情
    public static final String API_KEYS_GETKEYINFOFORDETAILSPAGE = "keys/getKeyInfoForDetailsPage";
    //16、用户钥匙卡片转移
    public static final String API_KEYS_USERKEYSORT = "keys/userKeySort";
    //18、删除转租和转让记录
    public static final String API_KEYS_DELISHANDLED = "keys/delIshandled";
    //转让小区钥匙
    public static final String API_KEYS_TRANSFERCOMMUNITYKEY = "keys/transferCommunityKey";
    //五、家居模块
    //1、按类型获取版块列表
    public static final String API_HOMELIST_SELECTLISTBYTYPE = "homeList/selectListByType";
    //4、获取统计数据
    public static final String API_RECORD_GETACCOUNTING = "record/getAccounting";
    //六、食谱模块
    //1、获取所有食谱
    public static final String API_RECIPES_GETRECIPES = "recipes/getRecipes";
    //七、设备控制模块
    //1、添加设备
    public static final String API_EQUIPMENT_ADDEQUIPMENT = "equipment/addEquipment";
    //2、 分页查询设备
    public static final String API_EQUIPMENT_GETREPAIRSFORPAGE = "equipment/getRepairsForPage";
    //3、  删除一个设备
    public static final String API_EQUIPMENT_DELEREPAIRS = "equipment/deleRepairs";
    //八、单位报修
    //1、 提交报修
    public static final String API_REPAIRSUNIT_ADDREPAIRS = "repairsUnit/addRepairs";
    //2、 删除报修
    public static final String API_REPAIRSUNIT_DELEREPAIRS = "repairsUnit/deleRepairs";
    //3、  分页查询公共报修
    public static final String API_REPAIRSUNIT_GETREPAIRSFORPAGE = "repairsUnit/getRepairsForPage";
    //九、投诉反馈
    //1、 提交投诉
    public static final String API_FEEDBACK_ADDFEEDBACK      = "feedback/addFeedback";
    //2、提交反馈
    public static final String API_FEEDBACK_ADDFEEDBACKAPP = "feedback/addFeedbackApp";
    //3、查询所有投诉
    public static final String API_FEEDBACK_GETFEEDBACKSFORPAGE = "feedback/getFeedbacksForPage";
    //4、 删除投诉
    public static final String API_FEEDBACK_DELEFEEDBACK = "feedback/deleFeedback";
    //十、物业报修
    //1、 提交报修
    public static final String API_REPAIRS_ADDREPAIRS = "repairs/addRepairs";
    //2、 删除报修
    public static final String API_REPAIRS_DELEREPAIRS = "repairs/deleRepairs";
    //3、  分页查询报修
    public static final String API_REPAIRS_GETREPAIRSFORPAGE = "repairs/getRepairsForPage";

    //十一，报警
    //1、分页查询所有报警信息
    public static final String CARKEYS_SELECTALERTMESSAGEFORPAGE = "carKeys/selectAlertMessageForPage";
    //2、已读报警
    public static  final String API_CARKEYS_READALERTMESSAGE = "carKeys/readAlertMessage";
    //十二、车钥匙模块
    //1、分配车钥匙
    public static final String CARKEYS_ASSIGNCARKEY = "carKeys/assignCarKey";
    //2、点火
    public static final String CARKEYS_STARTUP = "carKeys/startUp";
    //3、锁车辆
    public static final String CARKEYS_CLOSEDOOR = "carKeys/closeDoor";
    //4、开车门
    public static final String CARKEYS_OPENDOOR = "carKeys/openDoor";
    //5、开后备箱
    public static final String CARKEYS_TRUNK = "carKeys/trunk";
    //6、获取车辆位置
    public static final String CARKEYS_GETLOCATION = "carKeys/getLocation";
    //7、收回遥控钥匙
    public static final String CARKEYS_RETRACTCARKEY = "carKeys/retractCarKey";
    //8、新增车辆
    public static final String API_CARKEYS_ADDCARKEY = "carKeys/addCarKey";
    //9、修改车钥匙或车辆信息
    public static final String API_CARKEYS_UPDATECARKEY = "carKeys/updateCarKey";
    //10、删除车辆
    public static final String API_CARKEYS_DELCARKEY = "carKeys/delCarKey";
    //十三、班级圈
    //1、发布消息
    public static final String API_CLASSCIRCLE_ADDMSG = "classCircle/addMsg";
    //2、用户批量提交班主任消息
    public static final String API_CLASSCIRCLE_ADDMSGBATCH = "classCircle/addMsgBatch";
    //3、删除用户的一条消息
    public static final String API_CLASSCIRCLE_DELETE = "classCircle/delete/";
    //4、模糊查询
    public static final String API_CLASSCIRCLE_FUZZYQUERY = "classCircle/fuzzyQuery";
    //5、查询根据消息查询用户ID
    public static final String API_CLASSCIRCLE_QUERYUSERS = "classCircle/queryUsers";
    //6、查询班级消息
    public static final String API_CLASSCIRCLE_QUERY = "classCircle/query";
    //7、查询班级课程表
    public static final String API_SCHEDULE_LISTCLASSSCHEDUL = "schedule/listClassSchedul";
    //8、更新班级课程表
    public static final String API_SCHEDULE_UPDATECLASSSCHEDULE = "schedule/updateClassSchedule";
    //十四、班级资讯
    //1、添加班级资讯
    public static final String API_CLASSNEWS_ADDCLASSNEWS = "classNews/addClassNews";
    //2、获取班级资讯
    public static final String API_CLASSNEWS_GETCLASSNEWS = "classNews/getClassNews";
    //3、删除班级资讯
    public static final String API_CLASSNEWS_CLASSNEWSDELETED = "classNews/classNewsDeleted";
    //4、标记删除班级资讯未读消息
    public static final String API_CLASSNEWS_UPDATECLASSNEWSISREAD = "classNews/updateClassNewsIsRead";
    //十五、班级园地
    //1、 添加园地信息
    public static final String API_GARDENPLOT_ADDCLASSGARDEN = "gardenPlot/addClassGarden";
    //2、 删除园地信息
    public static final String API_GARDENPLOT_DELETECLASSGARDEN = "gardenPlot/deleteClassGarden";
    //3、 查询园地信息
    public static final String API_GARDENPLOT_GETGARDENPLOT = "gardenPlot/getGardenPlot";
    //4、 更新园地信息
    public static final String API_GARDENPLOT_UPDATECLASSGARDEN = "gardenPlot/updateClassGarden";
    //十六、学习计划
    //1、查询学习计划
    public static final String API_LEARNPLAN_QUERY = "learnPlan/query";
    //2、更新学习计划
    public static final String API_LEARNPLAN_UPDATE = "learnPlan/update";
    //3、添加班级课表
    public static final String API_CURRICULUM_ADDCLASSCURRICULUM = "curriculum/addClassCurriculum";
    //4、 获取班级课表
    public static final String API_CURRICULUM_GETCLASSCURRICULUMLIST = "curriculum/getClassCurriculumList";
    //5、 更新班级课表
    public static final String API_CURRICULUM_UPDATECLASSCURRICULUM = "curriculum/updateClassCurriculum";
    //十七、请假
    //1、更新通讯录电话
    public static final String API_ADDRESSBOOK_UPDATEPHONE = "addressBook/updatePhone";
    //1、请假审核
    public static final String API_LEAVE_APPROVELEAVE = "leave/approveLeave";
    //1、获取分配的亲属
    public static final String API_LEAVE_GETALLOTMENTRELATIVES = "leave/getAllotmentRelatives";
    //1、删除请假
    public static final String API_LEAVE_DELETELEAVE = "leave/deleteLeave";
    //1、查询请假数量
    public static final String API_LEAVE_SELECTLEAVECOUNT = "leave/selectLeaveCount";
    //1、查询请假信息
    public static final String API_LEAVE_SELECTLEAVE = "leave/selectLeave";
    //1、提交请假
    public static final String API_LEAVE_ADDLEAVE = "leave/addLeave";
    //1、查询单位请假列表
    public static final String API_UNITLEAVE_SELECTUNITLEAVE = "unitLeave/selectUnitLeave";
    //1、销假
    public static final String API_LEAVE_SALESLEAVE = "leave/salesLeave";
    //1、提交单位请假
    public static final String API_UNITLEAVE_ADDUNITLEAVE = "unitLeave/addUnitLeave";
    //十八、小区物业
    //1、查询服务协议文档内容
    public static final String API_PROTOCOL_CLBAOXIAN = "protocol/CLbaoxian.html";
    //2、获取房屋信息
    public static final String API_COMMUNITY_GETHOUSINGINFO = "community/getHousingInfo";
    //3、物业费查询/缴费
    public static final String API_PROPERTYPAYMENT_GETPROPERTYPAYMENTLIST = "propertyPayment/getPropertyPaymentList";
    //4、0元版物业费提交下单
    public static final String API_PROPERTYPAYMENT_SUBMIT = "propertyPayment/submit";
    //物业费缴费详情
    public static final String API_PROPERTYPAYMENT_GETPAYMENTDETAILS = "propertyPayment/getPaymentDetails";
    //5、获取小区大门
    public static final String API_COMMUNITY_GETCOMMUNITYGATE = "community/getCommunityGate";
    //6、远程开小区门
    public static final String API_COMMUNITY_OPENCOMMUNITYGATE = "community/openCommunityGate";
    //7、房间开门
    public static final String API_COMMUNITY_OPENHOTELROOM = "community/openHotelRoom";
    //8、判断用户是否需要二次录入信息
    public static final String API_COMMUNITY_GETISBRUSHFACE = "community/getIsBrushFace";
    //9、获取物业电话
    public static final String API_PROPERTY_GETPROPERTYPHONE = "property/getPropertyPhone";
    //10、根据用户id查询房间信息
    public static final String API_COMMUNITY_GETCOMMUNITYBYUSERID = "community/getCommunityByUserId";
    //11、获取小区信息
    public static final String API_COMMUNITY_GETHOUSINGESTATE = "community/getHousingEstate";
    //12、获取注销账号申请数量
    public static final String API_CANCELACCOUNT_GETCANCELACCOUNTCOUNT = "cancelAccount/getCancelAccountCount";
    //13、提交注销账号申请
    public static final String API_CANCELACCOUNT_ADDCANCELACCOUNT = "cancelAccount/addCancelAccount";
    //14、撤销注销账号申请
    public static final String API_CANCELACCOUNT_DELCANCELACCOUNT = "cancelAccount/delCancelAccount";
    //19、支付结果查询
    public static final String API_PAY_EXECUTEQUERY = "pay/executeQuery";
    //20、优惠券支付结果查询
    public static final String API_PAY_EXECUTEQUERYFORCOUPON = "pay/executeQueryForCoupon";
    //十九、交管
    //1、获取年审订单
    public static final String API_CARAPPLY_GETANNUALAUDITORDER = "carApply/getAnnualAuditOrder";
    //2、创建车辆审核订单
    public static final String API_CARAPPLY_RECEIVINGAUDITORDER = "carApply/receivingAuditOrder";
    //3、车辆审核与订单绑定
    public static final String API_CARAPPLY_AUDITORDERTOAGENT = "carApply/AuditOrderToAgent";
    //4、车辆审核完成
    public static final String API_CARAPPLY_AUDITORDERCOMPLETETOAGENT = "carApply/AuditOrderCompleteToAgent";
    //5、企业申请年审记录
    public static final String API_CARAPPLY_GETANNUALCOMPANYLIST = "carApply/getAnnualCompanyList";
    //6、个人申请年审记录
    public static final String API_CARAPPLY_GETANNUALPERSONAPPLY = "carApply/getAnnualPersonApply";
    //7、下单接口
    public static final String API_CARAPPLY_ANNUALPERSONAPPLY = "carApply/annualPersonApply";
    //8、订单支付
    public static final String API_CARAPPLY_ORDERPAYMENT = "carApply/orderPayment";
    //9、查询车辆保险
    public static final String API_CARINSURANCE_GETFORPAGE = "carInsurance/getForPage";
    //10、添加车辆保险
    public static final String API_CARINSURANCE_ADD = "carInsurance/add";
    //11、删除车辆保险
    public static final String API_CARINSURANCE_REMOVE = "carInsurance/remove";
    //12、查询司机驾驶证
    public static final String API_USERCARD_SELETLIST = "userCard/seletList";
    //13、添加司机驾驶证
    public static final String API_USERCARD_ADD = "userCard/add";
    //14、删除司机驾驶证
    public static final String API_USERCARD_REMOVE = "userCard/remove";
    //15、查询车辆违章驾驶
    public static final String API_CARILLEGAL_GETFORPAGE = "carIllegal/getForPage";
    //16、添加车辆违章驾驶
    public static final String API_CARILLEGAL_ADD = "carIllegal/add";
    //17、删除车辆违章驾驶
    public static final String API_CARILLEGAL_REMOVE = "carIllegal/remove";
    //18、查询车辆定期维修
    public static final String API_CARREPAIRS_GETFORPAGE = "carRepairs/getForPage";
    //19、添加车辆定期维修
    public static final String API_CARREPAIRS_ADD = "carRepairs/add";
    //20、删除车辆定期维修
    public static final String API_CARREPAIRS_REMOVE = "carRepairs/remove";
    //21、查询车辆保养
    public static final String API_CARWASH_GETFORPAGE = "carWash/getForPage";
    //22、添加车辆保养
    public static final String API_CARWASH_ADD = "carWash/add";
    //23、删除车辆保养
    public static final String API_CARWASH_REMOVE = "carWash/remove";
    //24、查询车辆年检
    public static final String API_CARANNUALREVIEW_GETFORPAGE = "carAnnualReview/getForPage";
    //25、添加车辆年检
    public static final String API_CARANNUALREVIEW_ADD = "carAnnualReview/add";
    //26、删除车辆年检
    public static final String API_CARANNUALREVIEW_REMOVE = "carAnnualReview/remove";
    //27、查询司机
    public static final String API_CARCHAUFFEUR_GETFORPAGE = "carChauffeur/getForPage";
    //28、添加司机
    public static final String API_CARCHAUFFEUR_ADD = "carChauffeur/add";
    //29、删除司机
    public static final String API_CARCHAUFFEUR_REMOVE = "carChauffeur/remove";
    //用车申请
    public static final String API_CARRENTAL_AUDITVEHICLE = "carRental/auditVehicle";
    /**
     * The rental routes all share carRental/ and differ only in their last segment. Each holds its
     * identifiers outside the path, since none ends in a slash.
     */
    public static final String API_CARRENTAL_DELAPPLICANT = "carRental/delApplicant";
    public static final String API_CARRENTAL_DELAPPLY = "carRental/delApply";
    public static final String API_CARRENTAL_ENDVEHICLE = "carRental/endVehicle";
    /**
     * Applications and vehicles each have their own paged route, getApplyForPage and
     * getVehiclesForPage.
     */
    public static final String API_CARRENTAL_GETAPPLYFORPAGE = "carRental/getApplyForPage";
    public static final String API_CARRENTAL_GETVEHICLESFORPAGE = "carRental/getVehiclesForPage";
    /**
     * The last segment is getVehiclesOpenAndclos, with a lowercase c in clos. Paths are
     * case-sensitive, so any respelling changes the request path.
     */
    public static final String API_CARRENTAL_GETVEHICLESOPENANDCLOS = "carRental/getVehiclesOpenAndclos";
    public static final String API_CARRENTAL_VEHICLEAPPLICATION = "carRental/vehicleApplication";
    public static final String API_CARRENTAL_VEHICLEINFOR = "carRental/vehicleInfor";
    //二十、校徽
    public static final String API_APP_SCHOOLEMLBLEM_GETINFO = "schoolEmlblem/getInfo";
    /**
     * Every emblem route repeats the schoolEmlblem/ prefix as literal text. No shared prefix
     * constant exists, so changing the prefix means editing each value.
     */
    public static final String API_SCHOOLEMLBLEM_ENCLOSURECONFIGLIST = "schoolEmlblem/enclosureConfigList";
    /**
     * Enclosure configuration has list, delete and update routes plus the bare enclosureConfig
     * route, all under the emblem prefix.
     */
    public static final String API_SCHOOLEMLBLEM_ENCLOSURECONFIGDEL = "schoolEmlblem/enclosureConfigDel";
    public static final String API_SCHOOLEMLBLEM_ENCLOSURECONFIGUPDATE = "schoolEmlblem/enclosureConfigUpdate";
    public static final String API_SCHOOLEMLBLEM_ENCLOSURECONFIG = "schoolEmlblem/enclosureConfig";
    /**
     * Pairs with stopFind below; the two differ by the stop prefix in the last segment.
     */
    public static final String API_SCHOOLEMLBLEM_FIND = "schoolEmlblem/find";
    public static final String API_SCHOOLEMLBLEM_SOSCONFIG = "schoolEmlblem/sosConfig";
    public static final String API_SCHOOLEMLBLEM_TRAJECTORY = "schoolEmlblem/trajectory";
    /**
     * Writing and reading the remote switch settings use separate routes; the read adds a get
     * prefix.
     */
    public static final String API_SCHOOLEMLBLEM_REMOTESWITCHSETTINGS = "schoolEmlblem/remoteSwitchSettings";
    public static final String API_SCHOOLEMLBLEM_GETREMOTESWITCHSETTINGS = "schoolEmlblem/getRemoteSwitchSettings";
    public static final String API_SCHOOLEMLBLEM_STOPFIND = "schoolEmlblem/stopFind";
    public static final String API_SCHOOLEMLBLEM_REMOTECALL = "schoolEmlblem/remoteCall";
    /**
     * Pairs with offCurrentLocation below under the same prefix.
     */
    public static final String API_SCHOOLEMLBLEM_CURRENTLOCATION = "schoolEmlblem/currentLocation";
    public static final String API_SCHOOLEMLBLEM_OFFCURRENTLOCATION = "schoolEmlblem/offCurrentLocation";
    /**
     * Although declared in the emblem group, this value uses the addressBook/ prefix, which it
     * shares with API_ADDRESSBOOK_UPDATEPHONE in the leave section.
     */
    public static final String API_ADDRESSBOOK_LIST = "addressBook/list";
    /**
     * APP appears in the constant name but not in the value; the route is
     * schoolEmlblem/emblemPhone like its neighbours.
     */
    public static final String API_APP_SCHOOLEMLBLEM_EMBLEMPHONE = "schoolEmlblem/emblemPhone";
    public static final String API_APP_SCHOOLEMLBLEM_SETWHITELIST = "schoolEmlblem/setWhitelist";
    //二十一、优惠券
    //21、查询用户可用优惠券
    public static final String API_COUPON_GETCOUPON = "coupon/getCoupon";
    //1、 获取优惠券类型金额信息
    public static final String API_COUPON_GETCOUPONTYPE = "coupon/getCouponType";
    //2、计算优惠券和会员差价
    public static final String API_COUPON_GETPRICEDIFFERENCE = "coupon/getPriceDifference";
    //3、 创建订单
    public static final String API_COUPON_ORDERPAYMENT = "coupon/orderPayment";
    //4、使用优惠券
    public static final String API_COUPON_USECOUPON = "coupon/useCoupon";
    //二十二、LiteMall
    public static final String API_LITEMALLCART_GOODSCOUNT = "litemallCart/goodsCount";
    /**
     * The shop routes split across litemallCart/, litemallCatalog/, litemallGoods/,
     * litemallAftersale/ and litemallOrder/ prefixes, each joined to the base the same way as the
     * other paths.
     */
    public static final String API_LITEMALLCATALOG_GETFIRSTCATEGORY = "litemallCatalog/getFirstCategory";
    /**
     * Goods detail and list here use litemallGoods/. They are different routes from
     * goods/goodsDetail and goods/goodsList declared near the top.
     */
    public static final String API_LITEMALLGOODS_DETAIL = "litemallGoods/detail";
    public static final String API_LITEMALLGOODS_LIST = "litemallGoods/list";
    /**
     * After-sale submit and detail share the litemallAftersale/ prefix.
     */
    public static final String API_LITEMALLAFTERSALE_SUBMIT = "litemallAftersale/submit";
    /**
     * Order cancel lives in litemallOrder/, separate from ORDER_CANCEL, whose value is under
     * personalOrder/.
     */
    public static final String API_LITEMALLORDER_CANCEL = "litemallOrder/cancel";
    public static final String API_LITEMALLAFTERSALE_DETAIL = "litemallAftersale/detail";
    /**
     * The litemallOrder/confirm route is a different path from CONFIRM_RECEIVE under
     * personalOrder/.
     */
    public static final String API_LITEMALLORDER_CONFIRM = "litemallOrder/confirm";
    public static final String API_LITEMALLORDER_DETAIL = "litemallOrder/detail";
    /**
     * litemallOrder/submit and litemallOrder/submitGoods below are two distinct routes, differing
     * only by the Goods suffix.
     */
    public static final String API_LITEMALLORDER_SUBMIT = "litemallOrder/submit";
    /**
     * The cart add and full cart list routes both sit under litemallCart/, as do checked, delete,
     * updateQuantity and goodsCount.
     */
    public static final String API_LITEMALLCART_ADDLITEMALLCART = "litemallCart/addLitemallCart";
    public static final String API_LITEMALLCART_GETALLCARTLIST = "litemallCart/getAllCartList";
    public static final String API_LITEMALLORDER_LIST = "litemallOrder/list";
    public static final String API_LITEMALLORDER_SUBMITGOODS = "litemallOrder/submitGoods";
    public static final String API_LITEMALLCART_CHECKED = "litemallCart/checked";
    public static final String API_LITEMALLCART_DELETE = "litemallCart/delete";
    /**
     * Uses the same litemallAddress/ prefix as the address list, save, delete and isDefault routes
     * declared earlier.
     */
    public static final String API_LITEMALLADDRESS_DEFAULTADDRESS = "litemallAddress/defaultAddress";
    public static final String API_LITEMALLCART_UPDATEQUANTITY = "litemallCart/updateQuantity";
    /**
     * The refund route sits in litemallOrder/, a different prefix from the after-sale submission
     * route.
     */
    public static final String API_LITEMALLORDER_REFUND = "litemallOrder/refund";
    //二十三、成绩
    public static final String API_ACHIEVEMENT_ADDACHIEVEMENTSUBJECT = "achievement/addAchievementSubject";
    /**
     * All grade routes share the achievement/ prefix and differ only in their last segment.
     */
    public static final String API_ACHIEVEMENT_CREATEACHIEVEMENT = "achievement/createAchievement";
    public static final String API_ACHIEVEMENT_DELETEACHIEVEMENT = "achievement/deleteAchievement";
    /**
     * Listing at the achievement level and listing at the item level are two separate routes.
     */
    public static final String API_ACHIEVEMENT_LISTACHIEVEMENT = "achievement/listAchievement";
    public static final String API_ACHIEVEMENT_LISTACHIEVEMENTITEM = "achievement/listAchievementItem";
    public static final String API_ACHIEVEMENT_READACHIEVEMENT = "achievement/readAchievement";
    /**
     * Pairs with the item list above; both name the item level in their last segment.
     */
    public static final String API_ACHIEVEMENT_UPDATEACHIEVEMENTITEM = "achievement/updateAchievementItem";

}
