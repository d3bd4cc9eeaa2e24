package app.ui;

import com.android.volley.Request;

/**
 * Puts a request on the dispatcher queue off the caller's thread. put blocks until there is room.
 */
class RequestEnqueueTask implements Runnable{
    final Request request;
    final RequestDispatcher dispatcher;
    RequestEnqueueTask(RequestDispatcher dispatcher,Request request) {
      this.dispatcher=dispatcher;
      this.request = request;
    }
    @Override
    public void run() {
      try {
    	  dispatcher.queue.put(request);
      } catch (InterruptedException e) {
      	  // interrupted: the request is not queued
      }
    }
}
