/*
 * Carries one Wi-Fi connection record: network name, BSSID, IP, signal strength, coordinates as
 * text, an action name and way, a code and an account.
 */
package app.analytics.data;

public class WifiConnectionData implements ReportData {

  public String ssid;//wifi名称
  public String bssid ; //wifi的mac地址
  public String ip ;

  /**
   * Kept as an int, so an unset signal reads as 0 rather than null.
   */
  public int rssi ; //接收信号强度指示器value值
  public String longitude;//经度
  public String latitude;//纬度

  public String actionname ;

  public int code;

  public String account;
  public int actionway ;

  @Override
  public String toString() {
    return "WifiConnectionData{" +
        "ssid='" + ssid + '\'' +
        ", bssid='" + bssid + '\'' +
        ", ip='" + ip + '\'' +
        ", rssi=" + rssi +
        ", longitude='" + longitude + '\'' +
        ", latitude='" + latitude + '\'' +
        ", actionname='" + actionname + '\'' +
        ", code=" + code +
        ", account='" + account + '\'' +
        ", actionway=" + actionway +
        '}';
  }
}
