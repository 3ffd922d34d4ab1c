/*
 * Reports the result of a lock operation as an integer code and a readable message. Named
 * constants give the codes. The static factories each pair one code with a fixed Chinese message
 * and return a new instance. Codes without a factory, such as ERRCODE_SET_FAILED,
 * ERRCODE_PARM_INVALID and ERRCODE_OTHERS, can only be sent back through the public constructor.
 */
package braneto.com.sighomesdk.entity.resp;

public class SIGLockResp {
  /**
   * Zero is the only success value; every other constant here is negative.
   */
  public static final int ERRCODE_SUCCESS = 0;
  public static final int ERRCODE_NODEVICE = -1;
  public static final int ERRCODE_CONNECTFAIL = -2;
  public static final int ERRCODE_SENTFAIL = -3;
  public static final int ERRCODE_NOSERVICE = -4;
  public static final int ERRCODE_OPENFAILE = -5;
  public static final int ERRCODE_CODEKEYINVALID = -6;
  public static final int ERRCODE_NODISCOVERY = -7;
  public static final int ERRCODE_NOBLUE = -14;
  public static final int ERRCODE_UNSUPPORT = -15;
  /**
   * The -9995 to -9999 block and -10000 lie far apart from the -1 to -15 codes, and nothing here
   * uses -8 to -13.
   */
  public static final int ERRCODE_NET_EXCEPTION = -9999;
  public static final int ERRCODE_SET_FAILED = -9998;
  public static final int ERRCODE_PARM_INVALID = -9997;
  public static final int ERRCODE_NOACCOUNTINIT = -9996;
  public static final int ERRCODE_NOAPPLICATIION_INIT = -9995;

  public static final int ERRCODE_OTHERS = -10000;
  /**
   * Both fields are public and mutable, so a receiver can change the code or message after the
   * factory builds it.
   */
  public int errCode;
  public String errStr;

  /**
   * Stores the code and message as given without checking that the code matches one of the
   * constants.
   */
  public SIGLockResp(int errCode, String errStr) {
    this.errCode = errCode;
    this.errStr = errStr;
  }

  /**
   * 网络异常
   */
  public static SIGLockResp newNetWorkException() {
    return new SIGLockResp(ERRCODE_NET_EXCEPTION, "网络异常，请检查网络");
  }

  /**
   * 连接设备失败
   */
  public static SIGLockResp newConnectFailResp() {
    return new SIGLockResp(ERRCODE_CONNECTFAIL, "连接设备失败");
  }

  /**
   * 没有发现设备服务
   */
  public static SIGLockResp newNoDiscovery() {
    return new SIGLockResp(ERRCODE_NODISCOVERY, "暂未发现设备服务");
  }

  /**
   * 没有发现蓝牙
   */
  public static SIGLockResp newNoBlueResp() {
    return new SIGLockResp(ERRCODE_NOBLUE, "该手机无蓝牙适配器或没打开蓝牙");
  }

  /**
   * 不支持此功能
   */
  public static SIGLockResp newUnsupportResp() {
    return new SIGLockResp(ERRCODE_UNSUPPORT, "不支持此功能");
  }

  /**
   * 发送失败
   */
  public static SIGLockResp newSentFailResp() {
    return new SIGLockResp(ERRCODE_SENTFAIL, "发送失败");
  }

  /**
   * 超时
   */
  public static SIGLockResp newTimeoutResp() {
    // A timeout returns ERRCODE_NODEVICE (-1) with a "device not found" message, so errCode alone
    // does not tell a timeout apart from a missing device.
    return new SIGLockResp(ERRCODE_NODEVICE, "未发现设备");
  }

  /**
   * 开门失败
   */
  public static SIGLockResp newOpenFaile() {
    return new SIGLockResp(ERRCODE_OPENFAILE, "开门失败");
  }

  /**
   * 没有Service或者Characteristic
   */
  public static SIGLockResp newNoServiceOrCharacteristicResp() {
    return new SIGLockResp(ERRCODE_NOSERVICE, "无Service或Characteristic");
  }

  /**
   * 成功resp
   */
  public static SIGLockResp newSuccessResp() {
    return new SIGLockResp(ERRCODE_SUCCESS, "成功");
  }

  /**
   * 钥匙无效
   */
  public static SIGLockResp newCodeKeyInvalid() {
    return new SIGLockResp(ERRCODE_CODEKEYINVALID, "钥匙无效");
  }

  /**
   * 没有初始化账号
   * */
  public static SIGLockResp newNoInitAccount() {
    return new SIGLockResp(ERRCODE_NOACCOUNTINIT, "未初始化账号");
  }

  /**
   * Returns ERRCODE_NOAPPLICATIION_INIT (-9995), a code distinct from the account check in
   * newNoInitAccount (-9996).
   */
  public static SIGLockResp newNoApplicationInit() {
    return new SIGLockResp(ERRCODE_NOAPPLICATIION_INIT, "未在application中初始化sdk");
  }
}
