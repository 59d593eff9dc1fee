/*
 * Calls CallServer.Post directly against the test backend and records each xCallback call as a
 * string, so the exact order of start, success or error, and finished can be asserted. One test
 * checks that the reply is parsed into BookHomeBean, and the other stops the backend to check the
 * failure path.
 */
package com.yd.jzgcxx;

import com.yd.jzgcxx.internet.user_interface.xCallback;
import com.yd.jzgcxx.internet.user_method.CallServer;
import com.yd.jzgcxx.model.BookHomeBean;
import com.yd.jzgcxx.param.BookBannerParm;

import backend.BackendServer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RequestPathTest extends AppTestSupport {

    /** CallServer.Post as BaseActivity calls it: the reply is parsed into the model, in order. */
    @Test
    public void postReachesTheBackendAndParsesItsBooks() throws Exception {
        // Callbacks may come off the test thread, so they only record what happened; result
        // carries the parsed object out of the callback.
        final List<String> calls = new ArrayList<>();
        final Object[] result = new Object[1];
        CallServer.Post("NovelIndex/v1", new BookBannerParm("2", ""), BookHomeBean.class, new xCallback() {
            public void onStart(String flag) { calls.add("start " + flag); }
            public void onSuccess(String flag, Object r) { calls.add("success"); result[0] = r; }
            public void onError(String flag) { calls.add("error"); }
            public void onFinished(String flag) { calls.add("finished"); }
        });
        // Post returns before the reply arrives, so the test waits for onFinished, the last
        // callback.
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return calls.contains("finished"); }
        });
        assertEquals("[start NovelIndex/v1, success, finished]", calls.toString());
        BookHomeBean home = (BookHomeBean) result[0];
        assertEquals("101", home.getCode());
        List<BookHomeBean.DataBean.ListBean.BookBean> best = home.getData().getList().getBest();
        assertFalse(best.isEmpty());
        // Every "best" book id starts with "2", the same value passed first to BookBannerParm.
        for (BookHomeBean.DataBean.ListBean.BookBean b : best) assertTrue(b.getId().startsWith("2"));
        assertFalse(home.getData().getList().getNewX().isEmpty());
    }

    /** A request that gets no reply ends in onError, then onFinished. */
    @Test
    public void httpFailureEndsInErrorThenFinished() throws Exception {
        // With no server, the request fails without any reply.
        backend.stop();
        final List<String> calls = new ArrayList<>();
        CallServer.Post("NovelIndex/v1", new BookBannerParm("1", ""), BookHomeBean.class, new xCallback() {
            public void onStart(String flag) { calls.add("start"); }
            public void onSuccess(String flag, Object r) { calls.add("success"); }
            public void onError(String flag) { calls.add("error"); }
            public void onFinished(String flag) { calls.add("finished"); }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() { return calls.contains("finished"); }
        });
        assertEquals("[start, error, finished]", calls.toString());
        // A new backend is started and stored back in the shared field, so it does not keep the
        // stopped server.
        backend = BackendServer.start(0);
    }
}
