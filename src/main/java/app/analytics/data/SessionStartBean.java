package app.analytics.data;

/**
 * Holds one key/value pair in private string fields.
 */
public class SessionStartBean implements ReportData {

  private String key;
  private String value;

  @Override
  public String toString() {
    return "SessionStartBean{" +
        "key='" + key + '\'' +
        ", value='" + value + '\'' +
        '}';
  }
}
