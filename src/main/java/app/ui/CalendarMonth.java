/*
 * Describes one calendar month by its month number, year and first date, all fixed at
 * construction, plus a label that setLabel can change later.
 */
package app.ui;

import java.util.Date;

/**
 * 月描述类
 */
public class CalendarMonth {

  private final int month;
  private final int year;
  private final Date firstDate;
  /**
   * No getter exists, so the label shows only through toString.
   */
  private String label;

  public CalendarMonth(int month, int year, Date firstDate, String label) {
    this.month = month;
    this.year = year;
    this.firstDate = firstDate;
    this.label = label;
  }

  public int getMonth() {
    return month;
  }

  public int getYear() {
    return year;
  }

  public Date getFirstDate() {
    return firstDate;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  @Override
  public String toString() {
    return "MonthDescriptor{"
        + "label='" + label + '\''
        + ", month=" + month
        + ", year=" + year
        + '}';
  }
}
