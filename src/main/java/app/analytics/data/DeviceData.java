/*
 * Holds one device key-value pair as text, built empty or with both values at once, and prints
 * both.
 */
package app.analytics.data;

public class DeviceData implements ReportData {

  public String key;
  public String value;

  public DeviceData() {
  }

  public DeviceData(String key, String value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public String toString() {
    return "DeviceData{" +
        "key='" + key + '\'' +
        ", value='" + value + '\'' +
        '}';
  }
}
