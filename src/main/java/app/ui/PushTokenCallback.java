/*
 * Callback for a push token save. onSuccess ignores the data and only logs a fixed line under the
 * receiver's log tag; onFinish does nothing.
 */
package app.ui;

import com.eldarix.lele.push.MyPushMessageReceiver;

public class PushTokenCallback implements ResultCallback<String> {

  final MyPushMessageReceiver receiver;

  public PushTokenCallback(MyPushMessageReceiver receiver) {
    this.receiver = receiver;
  }

  @Override
  public void onSuccess(String data) {
    LogUtils.infoTagged(MyPushMessageReceiver.logTag, "external/Pushs/saveToken success");
  }

  @Override
  public void onFinish() {

  }

}
