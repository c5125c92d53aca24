/*
 * Holds one session summary (package, app version, start, end and duration, all as text) and
 * compares summaries by all five fields.
 */
package app.analytics.data;

/**
 * session数据汇总
 */
public class BufferSessionData implements ReportData {

  public String apppkg;// 应用包名
  public String appVersion;// App版本
  public String startTime;
  public String endTime;
  public String duration;

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    BufferSessionData that = (BufferSessionData) o;

    // Each field is compared with its own equals, so all five fields must be non-null before two
    // summaries are compared.
    if (!apppkg.equals(that.apppkg)) return false;
    if (!appVersion.equals(that.appVersion)) return false;
    if (!startTime.equals(that.startTime)) return false;
    if (!endTime.equals(that.endTime)) return false;
    return duration.equals(that.duration);
  }

  @Override
  public int hashCode() {
    // Folds the same five fields, in the same order as equals, with the multiplier 31, so
    // summaries that are equal hash alike; every field must be non-null.
    int result = apppkg.hashCode();
    result = 31 * result + appVersion.hashCode();
    result = 31 * result + startTime.hashCode();
    result = 31 * result + endTime.hashCode();
    result = 31 * result + duration.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "BufferSessionData" +
        "{apppkg='" + apppkg + '\'' +
        ", appVersion='" + appVersion + '\'' +
        ", startTime='" + startTime + '\'' +
        ", endTime='" + endTime + '\'' +
        ", duration='" + duration + '\'' +
        '}';
  }
}
