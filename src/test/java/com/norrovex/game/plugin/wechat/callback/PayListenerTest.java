/*
 * Checks that PayListener turns WeChat pay responses into JSON results sent to the game and
 * finishes the holder activity, and that it ignores responses of other types. Each test builds a
 * Robolectric activity, registers it as the holder through HolderActivityManager, and passes a
 * response to onResp. It then inspects what the NativeCallbacks stub recorded in the received list
 * and whether the holder is finishing.
 */
package com.norrovex.game.plugin.wechat.callback;

import android.app.Activity;

import com.belrozo.game.core.manager.HolderActivityManager;
import com.norrovex.game.engine.callback.NativeCallbacks;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayListenerTest {

    private final List<String> received = new ArrayList<>();

    private final PayListener listener = new PayListener("wx-app", "onPayResult", new NativeCallbacks() {
        @Override
        public void onNativeCall(String method, String result) {
            // Joining method and result into one string lets a single list comparison check both
            // values and the call order.
            received.add(method + " " + result);
        }
    });

    /**
     * Returns the registered holder so the caller can later check isFinishing on that exact
     * instance.
     */
    private static Activity holdActivity() {
        Activity holder = Robolectric.buildActivity(Activity.class).create().get();
        HolderActivityManager.getInstance().setHolderActivity(holder);
        return holder;
    }

    @Test
    public void payResultsReachGameAndShutHolder() {
        // ERR_AUTH_DENIED stands for a code that has no branch of its own; the expected list shows
        // it falling to -999.
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM,
                BaseResp.ErrCode.ERR_AUTH_DENIED};
        for (int code : codes) {
            // A fresh holder is needed on each pass because onResp finishes the previous one.
            Activity holder = holdActivity();
            PayResp resp = new PayResp();
            resp.errCode = code;

            listener.onResp(resp);

            assertTrue(holder.isFinishing());
        }
        // The entries follow the order of codes: ERR_OK gives 0 and ERR_USER_CANCEL gives -2.
        assertEquals(Arrays.asList(
                "onPayResult {\"code\":0,\"msg\":\"success\"}",
                "onPayResult {\"code\":-2,\"msg\":\"cancel\"}",
                "onPayResult {\"code\":-1,\"msg\":\"支付失败\"}",
                "onPayResult {\"code\":-999,\"msg\":\"未知失败\"}"), received);
    }

    @Test
    public void otherResponseCallsNobody() {
        Activity holder = holdActivity();

        listener.onResp(new SendAuth.Resp());

        assertEquals(0, received.size());
        // A non-pay response leaves the holder running, so the test ends it through shutdown.
        assertFalse(holder.isFinishing());
        HolderActivityManager.getInstance().shutdown();
    }
}
