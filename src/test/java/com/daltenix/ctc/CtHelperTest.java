package com.daltenix.ctc;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.daltenix.ctc.base.ChatPictureRequestBody;
import com.daltenix.ctc.base.QueryBody;
import com.daltenix.ctc.base.TranslateBody;
import com.daltenix.ctc.interfaces.IChatPictureCallback;
import com.ixrinex.running.ObjectBoxTestRunner;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(ObjectBoxTestRunner.class)
public class CtHelperTest {

    /** The answer the local service gives on each path, and the last request body it got there. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, String> requests = new ConcurrentHashMap<>();
    private HttpServer server;

    @Before
    public void startService() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.put(path, new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            byte[] answer = answers.getOrDefault(path, "").getBytes(UTF_8);
            exchange.sendResponseHeaders(answers.containsKey(path) ? 200 : 404, answer.length == 0 ? -1 : answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty("ctc.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopService() {
        System.clearProperty("ctc.baseUrl");
        server.stop(0);
    }

    @Test
    public void translationGoesToTheConfiguredServiceAndItsAnswerToTheCallback() throws Exception {
        answers.put("/translateWithBody", "{\"data\":[{\"data\":\"hallo\"}]}");
        CompletableFuture<String> answer = new CompletableFuture<>();

        CtHelper.Companion.get().translateWithBody(
                new QueryBody<>(List.of(new TranslateBody("hello", "en", "de", 2, "")), "AABBCCDDEEFF"), answer::complete);

        assertEquals("{\"data\":[{\"data\":\"hallo\"}]}", answer.get(10, SECONDS));
        String request = requests.get("/translateWithBody");
        assertTrue(request, request.contains("\"text\":\"hello\"") && request.contains("\"tid\":\"AABBCCDDEEFF\""));
    }

    @Test
    public void picturesReachOnSuccessAndServiceErrorsOnFail() throws Exception {
        ChatPictureRequestBody body = new ChatPictureRequestBody(null,
                new ChatPictureRequestBody.ChatPictureParams("a cat", "1", 240, 280, 1, null), "AABBCCDDEEFF");

        answers.put("/aiImageWithBody", "{\"code\":0,\"data\":[{\"name\":\"cat\",\"url\":\"http://host/cat.png\"}]}");
        assertEquals("cat http://host/cat.png", askPicture(body));

        answers.put("/aiImageWithBody", "{\"code\":3,\"msg\":\"busy\"}");
        assertEquals("fail 3 busy", askPicture(body));

        answers.remove("/aiImageWithBody");
        assertTrue(askPicture(body).startsWith("fail -1 "));
    }

    private String askPicture(ChatPictureRequestBody body) throws Exception {
        CompletableFuture<String> result = new CompletableFuture<>();
        CtHelper.Companion.get().aiImageWithBody(body, new IChatPictureCallback() {
            @Override
            public void onFail(int code, String error) {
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
