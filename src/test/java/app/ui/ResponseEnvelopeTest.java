/*
 * Feeds raw reply strings straight to deliverResponse of the app's two request types and checks
 * which callbacks fire. BeanRequest pulls one named key out of a successful reply and sends
 * failure messages to its response listener. ResultRequest passes a status code and message to
 * onFailure. The tests also check that each request's URL is the server URL with the path
 * appended.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.android.volley.Request;
import com.eldarix.lele.AppContext;
import com.eldarix.lele.api.response.SimpleResponse;
import com.eldarix.lele.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The reply envelope every request rests on: success, a server's refusal and a reply that is no JSON. */
@RunWith(RobolectricTestRunner.class)
public class ResponseEnvelopeTest {

    /**
     * Records what BeanRequest delivers: the bean on success, and whether onFinish ran.
     */
    static class UserCallback implements ResultCallback<UserBean> {
        UserBean user;
        boolean finished;

        public void onSuccess(UserBean data) {
            user = data;
        }

        public void onFinish() {
            finished = true;
        }
    }

    static class SimpleListener extends JsonResponseListener<SimpleResponse> {
        SimpleResponse data;
        /**
         * Starts at -1 so a test can tell that onFailure never ran.
         */
        int status = -1;
        String message;

        public void onFailure(int status, String message) {
            this.status = status;
            this.message = message;
        }

        public void onSuccess(SimpleResponse data) {
            this.data = data;
        }

        public void onFinish() {
        }
    }

    /**
     * JUnit makes a new instance for each test, so this list holds only the messages of the
     * current test.
     */
    private final List<String> errors = new ArrayList<String>();

    private UserCallback deliverLogin(String reply) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserCallback callback = new UserCallback();
        BeanRequest<UserBean> request = new BeanRequest<UserBean>(activity, Request.Method.POST, "external/users/login", callback, "user");
        // Each failure message the request reports is appended to errors.
        request.setResponseListener(errors::add);
        // deliverResponse is called directly, so no network is involved.
        request.deliverResponse(reply);
        return callback;
    }

    private SimpleListener deliverResult(String reply) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SimpleListener listener = new SimpleListener();
        new ResultRequest<SimpleResponse>(activity, Request.Method.POST, "external/themes/saveThemeInt", listener).deliverResponse(reply);
        return listener;
    }

    @Test
    public void requestsGoToTheServersPathAlone() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertEquals(AppContext.serverUrl + "external/users/login",
                new BeanRequest<UserBean>(activity, Request.Method.POST, "external/users/login", new UserCallback(), "user").getUrl());
        assertEquals(AppContext.serverUrl + "external/themes/saveThemeInt",
                new ResultRequest<SimpleResponse>(activity, Request.Method.POST, "external/themes/saveThemeInt", new SimpleListener()).getUrl());
    }

    @Test
    public void beanRequestHandsOnTheDataKey() {
        // A reply with result true hands the object under the "user" key to onSuccess as a
        // UserBean.
        UserCallback callback = deliverLogin("{\"result\":true,\"user\":{\"id\":7,\"username\":\"li\"}}");
        assertEquals(7, (int) callback.user.getId());
        assertEquals("li", callback.user.getUsername());
        assertTrue(callback.finished);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void beanRequestReportsTheServersRefusal() {
        UserCallback refused = deliverLogin("{\"result\":false,\"message\":\"密码错误\"}");
        // Both a reply with result false and a reply with a status field are reported through the
        // listener, in order, with their message text.
        UserCallback failed = deliverLogin("{\"status\":2,\"message\":\"busy\"}");
        assertNull(refused.user);
        assertNull(failed.user);
        assertTrue(refused.finished);
        assertEquals("[密码错误, busy]", errors.toString());
    }

    @Test
    public void beanRequestReportsAReplyThatIsNoJson() {
        // Text that is not JSON still runs onFinish and reports exactly one error.
        UserCallback callback = deliverLogin("<html>502 Bad Gateway</html>");
        assertNull(callback.user);
        assertTrue(callback.finished);
        assertEquals(1, errors.size());
    }

    @Test
    public void resultRequestSortsTheEnvelope() {
        // A status of 0 counts as success, even with an empty message.
        assertTrue(deliverResult("{\"status\":0,\"message\":\"\"}").data != null);
        SimpleListener refused = deliverResult("{\"result\":false,\"message\":\"no\"}");
        // The test expects status 4 for result false, and status 3 both for status 1 and for a
        // JSON array in place of an object.
        assertEquals(4, refused.status);
        assertEquals("no", refused.message);
        assertEquals(3, deliverResult("{\"status\":1,\"message\":\"down\"}").status);
        assertEquals(3, deliverResult("[1,2]").status);
    }
}
