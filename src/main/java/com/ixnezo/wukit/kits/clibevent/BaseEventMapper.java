/*
 * Base for mappers that translate native event codes into SDK event codes, and holder of the SDK
 * code constants. A mapper owns a list of native code ranges. mapEvent calls doMap only for codes
 * inside one of them and otherwise returns NOT_SUPPORT, so subclasses see only their own ranges.
 * SDK codes are grouped in blocks of one hundred, each with BEGIN and END bounds: user events from
 * 0, PE from 100, PHOE from 200, SAE from 300, CE from 400 and SME from 500, with SC and TB_FAULT
 * from WUKIT_EVENT_BEGIN upward.
 */
package com.ixnezo.wukit.kits.clibevent;

import java.util.ArrayList;

/**
 * @brief  event mapper, 所谓的映射，就是把设备的event映射为app sdk的event
 */
public abstract class BaseEventMapper {
    // wukit提供的事件码被定义在此
    public static final int WUKIT_EVENT_BEGIN = 1000000;
    /**
     * Sentinel returned for an unmapped code. doMap implementations must return it for codes they
     * do not translate, and callers treat any other value, including codes from every block above,
     * as a valid SDK event.
     */
    public static final int NOT_SUPPORT = -1;


    public static final int SAE_BEGIN = 300;
    public static final int SAE_CODE_MATCH_READY = SAE_BEGIN + 1;               //对码准备完成，开始扫描红外
    public static final int SAE_CODE_MATCH_PROCESS = SAE_BEGIN + 2;             //对码进度更新
    public static final int SAE_CODE_MATCH_OK = SAE_BEGIN + 3;                  //对码成功
    public static final int SAE_CODE_MATCH_FAILED = SAE_BEGIN + 5;              //对码失败
    public static final int SAE_POWER_NOTIFY = SAE_BEGIN + 6;                   //对码继续执行通知(开关机)
    public static final int SAE_CODE_MATCH_NEED_ANOTHER = SAE_BEGIN + 7;        //对码AB码通知(更换遥控器)
    public static final int SAE_KEY_STUDY_READY = SAE_BEGIN + 8;                //开始学键
    public static final int SAE_KEY_STUDY_BUSY = SAE_BEGIN + 9;                 //宿主处于学健状态
    public static final int SAE_KEY_STUDY_TIMEOUT = SAE_BEGIN + 10;             //学键超时
    public static final int SAE_KEY_STUDY_SUCCESS = SAE_BEGIN + 11;             //学键成功
    public static final int SAE_CODE_MATCH_STOP_OK = SAE_BEGIN + 12;            //对码结束
    public static final int SAE_NEED_MATCH = SAE_BEGIN + 13;                    //需要执行匹配流程

    /**
     * Each block's END is BEGIN + 99. For example, SAE covers 300 to 399, leaving room for codes
     * beyond the thirteen defined.
     */
    public static final int SAE_END = SAE_BEGIN + 99;

    // new user event
    public static final int UE_BEGIN = 0;
    public static final int UE_LOGOUT = UE_BEGIN + 1;
    public static final int UE_OFFLINE = UE_BEGIN + 2;
    public static final int UE_ONLINE = UE_BEGIN + 3;
    public static final int UE_MODIFY = UE_BEGIN + 4;              //old
    public static final int UE_PASSWD_OK = UE_BEGIN + 5;           //old
    public static final int UE_PASSWD_FAIL = UE_BEGIN + 6;         //old
    public static final int UE_NICKNAME_OK = UE_BEGIN + 7;         //old
    public static final int UE_NICKNAME_FAIL = UE_BEGIN + 8;       //old
    public static final int UE_LOGIN_ERROR = UE_BEGIN + 9;         //old
    public static final int UE_DEV_UPGRADE_READY = UE_BEGIN + 10;   //dev ready for upgrade
    public static final int UE_DEV_UPGRADE_PROGRESS = UE_BEGIN + 11; //升级进度更新
    public static final int UE_REBOOT_FAIL = UE_BEGIN + 12;         //old
    public static final int UE_END = UE_BEGIN + 99;


    public static final int PE_BEGIN = 100;
    public static final int PE_DEV_CHANGED = PE_BEGIN + 1; // 用户本地设备数据发生变化
    public static final int PE_END = PE_BEGIN + 99;

    //smart homed event
    public static final int SME_BEGIN = 500;
    public static final int SME_HOME_ON = SME_BEGIN + 1;           // phoe已经成功接入了smart home
    public static final int SME_HOME_CANCEL = SME_BEGIN + 2;       // phoe已经成功从smart home上取消了管理
    public static final int SME_END = SME_BEGIN + 99;




    public static final int PHOE_BEGIN = 200;
    public static final int PHOE_PHONE_USER_REGISTER_OK = PHOE_BEGIN + 1;              // 注册phone成功
    public static final int PHOE_PHONE_USER_REGISTER_FAILED = PHOE_BEGIN + 2;          // 注册phone失败
    public static final int PHOE_PHONE_USER_REGISTERED = PHOE_BEGIN + 3;               // 注册phone被占用
    public static final int PHOE_PHONE_USER_RESET_OK = PHOE_BEGIN + 4;                 // 重置phone成功
    public static final int PHOE_PHONE_USER_RESET_FAILED = PHOE_BEGIN + 5;             // 重置phone失败
    public static final int PHOE_PHONE_USER_GOOD_VCODE = PHOE_BEGIN + 6;               // 输入正确验证码
    public static final int PHOE_PHONE_USER_BAD_VCODE = PHOE_BEGIN + 7;                // 输入错误验证码
    public static final int PHOE_PHONE_ADD_DEV_FINISH = PHOE_BEGIN + 8;                // 成功添加一个设备(可能成功或者失败)
    public static final int PHOE_PHONE_DEL_DEV_FINISH = PHOE_BEGIN + 9;                // 成功删除一个设备(可能成功或者失败)
    public static final int PHOE_END = PHOE_BEGIN + 99;


    // control event
    public static final int CE_BEGIN = 400;
    public static final int CE_CTRL_OK = CE_BEGIN + 1;
    public static final int CE_CTRL_FAIL = CE_BEGIN + 2;
    public static final int CE_END = CE_BEGIN + 99;

    // smart config event
    public static final int SC_BEGIN = WUKIT_EVENT_BEGIN;
    public static final int SC_CONFIG_OK = SC_BEGIN + 1;
    public static final int SC_CONFIG_FAIL = SC_BEGIN + 2;
    public static final int SC_CONFIG_DEBUG = SC_BEGIN + 3;
    public static final int SC_END = SC_BEGIN + 99;


    /**
     * Sits one hundred above the SC block, so TB_FAULT_APPLY_OK is 1000102.
     */
    public static final int TB_FAULT_BEGIN = WUKIT_EVENT_BEGIN + 100;     //低速设备故障通知
    public static final int TB_FAULT_APPLY_FAILD = TB_FAULT_BEGIN + 1;      //向服务端请求故障消息失败
    public static final int TB_FAULT_APPLY_OK = TB_FAULT_BEGIN + 2;                 //成功的接收到故障消息通知
    public static final int TB_FAULT_END = TB_FAULT_BEGIN + 99;




    // 与其它sdk事件区间的分割点
    public static final int WUKIT_EVENT_END = WUKIT_EVENT_BEGIN * 2;


    private ArrayList<ClibEventRange> eventRanges = new ArrayList<>();

    /**
     * Every mapper starts with one range, so isMyEvent never runs on an empty list.
     */
    public BaseEventMapper(int low, int high) {
        eventRanges.add(new ClibEventRange(low, high));
    }

    /**
     * Skips only an exact duplicate low/high pair. Overlapping or nested ranges are still added.
     */
    public void addEventRange(int low, int high) {
        boolean sameRange = false;
        for (ClibEventRange rangeEvent : eventRanges) {
            if (rangeEvent.isSameRange(low, high)) {
                sameRange = true;
                break;
            }
        }

        if (!sameRange) {
            eventRanges.add(new ClibEventRange(low, high));
        }
    }

    abstract protected int doMap(int event);

    public boolean isMyEvent(int event) {
        for (ClibEventRange rangeEvent : eventRanges) {
            if (rangeEvent.isInRange(event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The range check comes first, so a subclass's doMap never sees codes outside its ranges.
     */
    public int mapEvent(int cEvent) {
        if (isMyEvent(cEvent)) {
            return doMap(cEvent);
        }
        return NOT_SUPPORT;
    }

}
