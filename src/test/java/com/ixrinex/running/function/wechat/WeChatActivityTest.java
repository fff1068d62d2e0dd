/*
 * Tests the WeChat binding screen against a local NetServer. Each test opens WeChatActivity, then
 * pumps the main looper until the server has counted a given number of requests, and then checks
 * the fragment's QR image and text. One test expects three results: the QR code, the device id
 * saved to SettingsStore, and the watch's address registered under that id. The other test has the
 * server refuse ids and expects the failure text with no image.
 */
package com.ixrinex.running.function.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.standin.NetServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import unnamed.SettingsStore;

@RunWith(ObjectBoxTestRunner.class)
public class WeChatActivityTest {

    private NetServer server;

    @Before
    public void setUp() throws Exception {
        server = new NetServer();
        // Clearing the singleton gives each test a fresh SettingsStore, so a device id saved by
        // one test cannot skip the request in the next.
        SettingsStore.instance = null;
        SettingsStore.getInstance().setDeviceAddress("AA:BB:CC:DD:EE:01");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private WeChatFragment openAndWait(int requests) throws InterruptedException {
        WeChatFragment fragment = Robolectric.buildActivity(WeChatActivity.class).setup().get().fragment;
        // The loop runs at most 500 rounds of about 10 ms each, so the wait gives up after roughly
        // five seconds instead of hanging.
        for (int i = 0; i < 500 && server.requests.size() < requests; i++) {
            // Each answer is taken on the main thread, which starts the next request.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The extra pause and idle let the answer to the last counted request reach the fragment.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void showsTheQrCodeAndBindsTheWatch() throws Exception {
        WeChatFragment fragment = openAndWait(4);

        assertNotNull(fragment.imgWeChat.getDrawable());
        assertEquals("Scan the code with WeChat to bind the watch", fragment.tvText.getText().toString());
        // The server counts a request before it has handled it.
        for (int i = 0; i < 500 && !server.boundMacs.containsKey("dev1"); i++) {
            Thread.sleep(10);
        }
        // The stored address "AA:BB:CC:DD:EE:01" reaches the server without its colons.
        assertEquals("AABBCCDDEE01", server.boundMacs.get("dev1"));
        assertEquals("dev1", SettingsStore.getInstance().getWeDeviceId());
        assertTrue(fragment.presenter.saveQrCodeToAlbum());
    }

    @Test
    public void aRefusedDeviceIdShowsTheFailure() throws Exception {
        server.weChatGivesIds = false;
        // An empty stored id makes the screen ask the server for one, and this server refuses it.
        SettingsStore.getInstance().setWeDeviceId("");
        WeChatFragment fragment = openAndWait(2);

        assertNull(fragment.imgWeChat.getDrawable());
        assertEquals("Could not get the WeChat QR code", fragment.tvText.getText().toString());
    }
}
