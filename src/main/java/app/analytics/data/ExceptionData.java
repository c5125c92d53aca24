package app.analytics.data;

public class ExceptionData implements ReportData {

  private String name;  //异常名称
  /**
   * The timestamp is held as a string, not a number.
   */
  private String timeStamp;
  private String exception;


  @Override
  public String toString() {
    return "ExceptionData{" +
        "name='" + name + '\'' +
        ", timeStamp='" + timeStamp + '\'' +
        ", exception='" + exception + '\'' +
        '}';
  }
}
