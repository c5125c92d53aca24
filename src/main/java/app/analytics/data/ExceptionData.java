/*
 * Carries one recorded exception: its name, a text timestamp and the exception text, printed
 * together.
 */
package app.analytics.data;

public class ExceptionData implements ReportData {

  public String name;  //异常名称
  public String timeStamp;
  public String exception;


  @Override
  public String toString() {
    return "ExceptionData{" +
        "name='" + name + '\'' +
        ", timeStamp='" + timeStamp + '\'' +
        ", exception='" + exception + '\'' +
        '}';
  }
}
