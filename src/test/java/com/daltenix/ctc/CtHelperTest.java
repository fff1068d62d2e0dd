/*
 * Checks CtHelper's shared instance against a local AiServer that each test starts fresh and stops
 * afterwards. Each call's callback completes a CompletableFuture, and the test waits on it for at
 * most ten seconds, so a missing answer fails with a timeout instead of hanging. The translation
 * test checks the callback's JSON and the tid in the request the server recorded. The picture test
 * covers a success, a server refusal and an unreachable base URL.
 */
package com.daltenix.ctc;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltenix.ctc.base.ChatPictureRequestBody;
import com.daltenix.ctc.base.QueryBody;
import com.daltenix.ctc.base.TranslateBody;
import com.daltenix.ctc.interfaces.IChatPictureCallback;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.ixrinex.standin.AiServer;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import kotlin.Pair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(ObjectBoxTestRunner.class)
public class CtHelperTest {
    private AiServer service;

    @Before
    public void startService() throws Exception {
        service = new AiServer();
    }

    @After
    public void stopService() {
        service.stop();
    }

    @Test
    public void translationGoesToTheConfiguredServiceAndItsAnswerToTheCallback() throws Exception {
        CompletableFuture<String> answer = new CompletableFuture<>();

        // A query of one TranslateBody; with answer::complete as the callback, the reply arrives
        // as the raw string.
        CtHelper.Companion.get().translateWithBody(
                new QueryBody<>(List.of(new TranslateBody("hello", "en", "de", 2, "")), "AABBCCDDEEFF"), answer::complete);

        assertEquals("{\"data\":[{\"data\":\"[de] hello\"}]}", answer.get(10, SECONDS));
        assertTrue(service.lastBody("/translateWithBody").contains("\"tid\":\"AABBCCDDEEFF\""));
    }

    @Test
    public void picturesReachOnSuccessAndServiceErrorsOnFail() throws Exception {
        ChatPictureRequestBody body = new ChatPictureRequestBody(null,
                new ChatPictureRequestBody.ChatPictureParams("a cat", "1", 240, 280, 1, null), "AABBCCDDEEFF");

        assertTrue(askPicture(body).matches("a cat http://127\\.0\\.0\\.1:\\d+/pictures/0\\.png"));

        // With a refusal set, the expected result is onFail with code 3 and the refusal text as
        // the error.
        service.refusal = "busy";
        assertEquals("fail 3 busy", askPicture(body));

        System.setProperty("ctc.baseUrl", "http://127.0.0.1:1"); // nothing listens there
        // With no server at that address, the expected result is onFail with code -1 and some
        // message after it.
        assertTrue(askPicture(body).startsWith("fail -1 "));
    }

    private String askPicture(ChatPictureRequestBody body) throws Exception {
        CompletableFuture<String> result = new CompletableFuture<>();
        CtHelper.Companion.get().aiImageWithBody(body, new IChatPictureCallback() {
            @Override
            public void onFail(int code, String error) {
                // Either callback completes the same future, and CompletableFuture keeps only the
                // first value, so a second callback would change nothing.
                result.complete("fail " + code + " " + error);
            }

            @Override
            public void onSuccess(List<Pair<String, String>> images) {
                result.complete(images.get(0).getFirst() + " " + images.get(0).getSecond());
            }
        });
        return result.get(10, SECONDS);
    }
}
