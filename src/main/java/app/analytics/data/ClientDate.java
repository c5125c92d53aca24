/*
 * Holds one client key-value pair as text; the empty constructor leaves both null for setting
 * field by field.
 */
package app.analytics.data;

/**
 * 客户端上传数据
 */
public class ClientDate implements ReportData {

  public String key;
  public String value;

  public ClientDate() {
  }

  public ClientDate(String key, String value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public String toString() {
    return "ClientDate{" +
        "key='" + key + '\'' +
        ", value='" + value + '\'' +
        '}';
  }
}
