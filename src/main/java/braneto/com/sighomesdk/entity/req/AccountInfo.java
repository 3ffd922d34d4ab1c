/*
 * Pairs a user's phone number with a login token, set through the two-argument constructor or the
 * public fields.
 */
package braneto.com.sighomesdk.entity.req;

/**
 * Description: 账号体系参数
 */

public class AccountInfo {
  /**
   * 用户手机号码
   */
  public String phoneNum;
  /**
   * 用户登录token
   */
  public String accessToken;

  public AccountInfo() {
  }

  public AccountInfo(String phoneNum, String accessToken) {
    this.phoneNum = phoneNum;
    this.accessToken = accessToken;
  }
}
