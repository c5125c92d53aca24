/*
 * Carries one click event, with its type, location, event id and timestamp, and prints all four.
 */
package app.analytics.data;

/**
 * 点击事件数据类
 */
public class ClickEventData implements ReportData {

  public String clickType;
  public String clickLocation;       //点击的控件位置
  public String clickEventId;
  /**
   * A boxed Long, so an unset timestamp stays null and prints as null.
   */
  public Long clickTimeStamp;        //时间戳

  @Override
  public String toString() {
    return "ClickEventData{" +
        "clickType='" + clickType + '\'' +
        ", clickLocation='" + clickLocation + '\'' +
        ", clickEventId='" + clickEventId + '\'' +
        ", clickTimeStamp=" + clickTimeStamp +
        '}';
  }
}
