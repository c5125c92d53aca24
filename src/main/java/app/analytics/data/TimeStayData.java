/*
 * Records a page's stay as the page name plus start and end times held as long values.
 */
package app.analytics.data;

/**
 * 停留时长
 */
public class TimeStayData implements ReportData {

  public String page;
  public long startTime;
  public long endTime;

  @Override
  public String toString() {
    return "TimeStayData{" +
        "page='" + page + '\'' +
        ", startTime=" + startTime +
        ", endTime=" + endTime +
        '}';
  }
}
