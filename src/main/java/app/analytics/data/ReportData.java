package app.analytics.data;

/**
 * 数据上报的每一条数据接口
 */
public interface ReportData {
}
