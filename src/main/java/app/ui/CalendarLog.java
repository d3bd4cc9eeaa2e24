package app.ui;

/**
 * 日志工具类
 */
public final class CalendarLog {

  /**
   * Log.
   *
   * @param msg the msg
   */
  public static void log(String msg) {
    // no-op
  }

  /**
   * Log format.
   *
   * @param format the format
   */
  public static void logFormat(String format, Object... args) {
    // no-op
  }
}
