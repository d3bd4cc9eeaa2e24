/*
 * Pairs a MonthCellDescriptor with an int index in public, mutable fields set by the constructor.
 */
package app.ui;

import com.squareup.timessquare.MonthCellDescriptor;

public class MonthCellHolder {

  public MonthCellDescriptor descriptor;
  public int index;

  public MonthCellHolder(MonthCellDescriptor descriptor, int index) {
    this.descriptor = descriptor;
    this.index = index;
  }
}
