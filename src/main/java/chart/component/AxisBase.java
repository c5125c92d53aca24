package chart.component;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import chart.formatter.AxisLabelFormatter;
import chart.formatter.DecimalValueFormatter;
import chart.utils.UnitConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * 坐标轴的基本抽象类
 * 作用：提供样式的基本控件
 */
public abstract class AxisBase extends ComponentBase {

  /** custom formatter that is used instead of the auto-formatter if set */
  public AxisLabelFormatter valueFormatter;

  /**
   * the color of the grid lines
   */
  public int gridColor = Color.GRAY;

  /**
   * the width of the grid lines
   */
  public float gridLineWidth = 1f;

  /**
   * the color of the axis line
   */
  public int axisLineColor = Color.GRAY;

  /**
   * width of the x-axis line
   */
  public float axisLineWidth = 1f;

  /**
   * values of the axis labels
   */
  public float entries[] = new float[]{};

  public float centeredEntries[] = new float[]{};

  /**
   * isEnabled treats the axis as visible only when this is above zero.
   */
  public int entryCount;

  /** the number of decimal digits to use */
  public int decimals;

  /** the number of label entries the axis should have
   * 坐标轴标签个数
   * */
  public int labelCount = 6;

  /** if true, exactly labelCount labels are drawn, evenly spread 强制标签个数 */
  public boolean forceLabels = false;

  /**
   * the minimum interval between axis values
   * 坐标轴的最小间隔（点之间的最小间隔为）
   */
  public float granularity = 1f;

  /**
   * flag indicating the whether the grid lines for this axis should be drawn
   * 是否绘制网格线
   */
  public boolean drawGridLines = false;

  /**
   * flag indicating the whether the line along the left axis is drawn or not
   * 绘制坐标轴轴线
   */
  public boolean drawAxisLine = false;// axis 轴线

  /** flag that indicates if the bottom y-label entry is drawn or not
   * 要不要绘制坐标轴标签
   * */
  public boolean drawLabels = true;


  /** flag indicating the the limit lines layer depth */
  public boolean drawLimitLinesBehindData = true;

  /** array of limitlines that can be set for the chart */
  public List<LimitLine> limitLines;

  public boolean drawLines = true;

  public boolean labelsEnabled = false;

  /** the path effect of the x-axis grid lines */
  public DashPathEffect gridDashPathEffect = null;

  /** the path effect of the axis line */
  public DashPathEffect axisLineDashPathEffect = null;

  /** flag indicating that the axis should only draw the min and max values */
  public boolean showOnlyMinMax = false;

  public boolean customAxisMin = true;
  public float spaceMin = 0.f;
  public float spaceMax = 0.f;




  /**
   * if true, the set minimum will not be calculated
   * automatically
   */
  public boolean axisMinCustom = false;

  /**
   * if true, the set maximum will not be calculated
   * automatically
   */
  public boolean axisMaxCustom = false;


  /**
   * 坐标轴最大值
   */
  public float axisMaximum = 0f;

  /**
   * 坐标轴最小值
   */
  public float axisMinimum = 0f;

  /**
   * the total range of values this axis covers
   * 坐标轴最大值-坐标轴最小值
   */
  public float axisRange = 0f;

  public AxisBase() {
    this.textSize = UnitConverter.dpToPixel(10f);
    this.xOffset = UnitConverter.dpToPixel(5f);
    this.yOffset = UnitConverter.dpToPixel(5f);
    this.limitLines = new ArrayList<>();

  }

  /**
   * Custom bounds are used as set. Otherwise the data range is widened by spaceMin below and
   * spaceMax above. If min equals max, both move out by 1: data from 3 to 3 gives an axis from 2
   * to 4 with range 2. The results overwrite axisMinimum and axisMaximum, so a later non-custom
   * call recomputes them from the data.
   */
  public void computeAxis(float xValMinimum, float xValMaximum){

    float min;
    if (axisMinCustom) {
      min = axisMinimum;
    } else {
      min = xValMinimum - spaceMin;
    }
    float max;
    if (axisMaxCustom) {
      max = axisMaximum;
    } else {
      max = xValMaximum + spaceMax;
    }
    // 最大值与最小值相同时，向两侧各扩展1
    if (Math.abs(max - min) == 0) {
      max += 1.f;
      min -= 1.f;
    }
    axisMinimum = min;
    axisMaximum = max;
    // calculate axis range (min / max) according to provided data
    axisRange = Math.abs(max - min);

  }


  /**
    * 返回x轴或y轴指定位置的标签文本
    * @return The formatted label ready for drawing
    */
   public String getFormattedLabel(int index) {
       // An index outside entries gives an empty string instead of throwing.
       if (index < 0 || index >= entries.length)
           return "";
       else
           return getValueFormatter().format(entries[index]);
   }

  /**
   * 返回x轴 y轴中最长的的一个文本描述
   * @return
   */
  public String getLongestLabel() {
    // Starts empty, so with no entries the result is the empty string. On equal lengths the first
    // label found is kept.
    String longest = "";

    for (int i = 0; i < entries.length; i++) {
      String text = getFormattedLabel(i);
      if (text != null && longest.length() < text.length()){
        longest = text;
      }

    }

    return longest;
  }

  /**
   * 获取格式化器
   * @return
   */
  public AxisLabelFormatter getValueFormatter() {
    // A DecimalValueFormatter whose digits no longer match decimals is replaced, so a change to
    // decimals takes effect on the next call. A formatter of any other type is kept as set.
    if (valueFormatter == null || (valueFormatter instanceof DecimalValueFormatter
        && ((DecimalValueFormatter) valueFormatter).digits != decimals)) {
      valueFormatter = new DecimalValueFormatter(decimals);
    }
    return valueFormatter;
  }

  /**
   * 判断坐标轴是否可见
   * @return
   */
  public boolean isEnabled(){
    // Needs labelsEnabled and at least one entry; enabled and drawLabels are not checked here.
    return labelsEnabled && entryCount > 0;
  }

}
