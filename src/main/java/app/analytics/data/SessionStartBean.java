/*
 * Holds one key-value pair as text, set through public fields and printed by toString.
 */
package app.analytics.data;

public class SessionStartBean implements ReportData {

  public String key;
  public String value;

  @Override
  public String toString() {
    return "SessionStartBean{" +
        "key='" + key + '\'' +
        ", value='" + value + '\'' +
        '}';
  }
}
