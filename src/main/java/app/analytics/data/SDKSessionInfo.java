/*
 * Holds one key-value pair of session information as text, created empty or with both values, and
 * prints them.
 */
package app.analytics.data;

public class SDKSessionInfo implements ReportData {

  public String key;
  public String value;

  public SDKSessionInfo() {
  }

  public SDKSessionInfo(String key, String value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public String toString() {
    return "SDKSessionInfo{" +
        "key='" + key + '\'' +
        ", value='" + value + '\'' +
        '}';
  }
}
