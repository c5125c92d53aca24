/*
 * Holds a user's id, account name, account type and login type in private fields, read back
 * through getters and printed by toString.
 */
package app.analytics.data;

public class UserInfo2 implements ReportData {

  private String userId;    //用户id
  private String accountName ;
  private String accountType;                //账户类型
  private String loginType;                  //登录类型

  public String getUserId() {
    return userId;
  }

  public String getAccountName() {
    return accountName;
  }

  public String getAccountType() {
    return accountType;
  }

  public String getLoginType() {
    return loginType;
  }

  @Override
  public String toString() {
    // The printed label reads UserInfo, not the class name, so log lines show that prefix.
    return "UserInfo" +
        "{userId='" + userId + '\'' +
        ", accountName='" + accountName + '\'' +
        ", accountType='" + accountType + '\'' +
        ", loginType='" + loginType + '\'' +
        '}';
  }
}
