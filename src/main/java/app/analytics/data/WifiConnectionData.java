package app.analytics.data;

public class WifiConnectionData implements ReportData {

  private String ssid;//wifi名称
  private String bssid ; //wifi的mac地址
  private String ip ;

  /**
   * rssi, code and actionway are primitive ints that default to 0; the coordinates are strings
   * that default to null.
   */
  private int rssi ; //接收信号强度指示器value值
  private String longitude;//经度
  private String latitude;//纬度

  private String actionname ;

  private int code;

  private String account;
  private int actionway ;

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
