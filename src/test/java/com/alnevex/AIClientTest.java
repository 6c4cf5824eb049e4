/*
 * Tests AIClient and the /common/chat endpoint against one MockWebServer that serves as both chat
 * services, each reached through its own path set by dynamic properties. Each test queues canned
 * replies, makes one call, then takes the recorded request to check its path, header or body. The
 * queue and the recorded requests are static and shared by all tests. Every test therefore takes
 * each request it causes with takeRequest, or a later test would read a stale request.
 */
package com.alnevex;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;

import com.alnevex.client.AIClient;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MvcResult;
import org.springframework.web.reactive.function.client.WebClientResponseException;

/**
 * AIClient against a fake chat-completion service that the test serves itself.
 */
class AIClientTest extends DatabaseTest {

    /**
     * url() starts the server on first use; all tests share it, and it shuts down once after the
     * last test.
     */
    private static final MockWebServer SERVICE = new MockWebServer();
    /**
     * One user message, sent in each direct AIClient call.
     */
    private static final List<Map<String, String>> QUESTION = List.of(Map.of("role", "user", "content", "电池怎么样"));

    @Autowired
    private AIClient aiClient;

    /**
     * Runs before the Spring context starts, so AIClient is built with URLs on this server; tests
     * tell the two services apart by the recorded path.
     */
    @DynamicPropertySource
    static void serviceUrls(DynamicPropertyRegistry registry) {
        registry.add("alnevex.ai.qwen-url", () -> SERVICE.url("/qwen/chat/completions").toString());
        registry.add("alnevex.ai.zhipu-url", () -> SERVICE.url("/zhipu/chat/completions").toString());
    }

    @AfterAll
    static void stopService() throws Exception {
        SERVICE.shutdown();
    }

    /**
     * Frames each chunk as "data: <chunk>" followed by a blank line, so [DONE] arrives as an event
     * of its own.
     */
    private static void answerStream(String... chunks) {
        StringBuilder body = new StringBuilder();
        for (String chunk : chunks) {
            body.append("data: ").append(chunk).append("\n\n");
        }
        SERVICE.enqueue(new MockResponse().setHeader("Content-Type", "text/event-stream").setBody(body.toString()));
    }

    private static void answerJson(String json) {
        SERVICE.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(json));
    }

    /**
     * Inserts content raw into the JSON, so callers pass JSON-escaped text; "良好\\n" puts a JSON \n
     * escape into the chunk.
     */
    private static String delta(String content) {
        return "{\"choices\":[{\"delta\":{\"content\":\"" + content + "\"}}]}";
    }

    @Test
    void chatStreamsThePiecesAsResponseEvents() throws Exception {
        // Three content pieces and then [DONE], which must produce no event.
        answerStream(delta("电池"), delta("良好\\n"), delta("。"), "[DONE]");

        // The endpoint answers asynchronously; getAsyncResult waits up to 5000 ms for the stream
        // to finish.
        MvcResult result = mvc.perform(post("/common/chat").param("message", "电池怎么样"))
                .andExpect(request().asyncStarted()).andReturn();
        result.getAsyncResult(5000);

        // Each piece becomes a response event; the piece with the \n escape shows up in the body
        // as the two characters backslash and n, followed by the event's blank line.
        assertThat(result.getResponse().getContentAsString(StandardCharsets.UTF_8)).isEqualTo(
                "event:response\ndata:电池\n\nevent:response\ndata:良好\\n\n\nevent:response\ndata:。\n\n");
        RecordedRequest sent = SERVICE.takeRequest();
        assertThat(sent.getPath()).isEqualTo("/qwen/chat/completions");
        // Only the Bearer prefix is checked, not the key value.
        assertThat(sent.getHeader("Authorization")).startsWith("Bearer ");
        // The raw request JSON must ask for streaming and carry the user's message.
        assertThat(sent.getBody().readUtf8()).contains("\"stream\":true").contains("\"content\":\"电池怎么样\"");
    }

    @Test
    void blockingCallsAnswerTheFirstChoice() throws Exception {
        // A blocking call answers choices[0].message.content; getModelAnswer goes to the qwen
        // path.
        answerJson("{\"choices\":[{\"message\":{\"role\":\"assistant\",\"content\":\"良好\"}}]}");
        assertThat(aiClient.getModelAnswer(QUESTION)).isEqualTo("良好");
        assertThat(SERVICE.takeRequest().getPath()).isEqualTo("/qwen/chat/completions");

        // The Fast variant goes to the zhipu path; each reply is queued just before its call, so
        // the paths are checked in order.
        answerJson("{\"choices\":[{\"message\":{\"role\":\"assistant\",\"content\":\"正常\"}}]}");
        assertThat(aiClient.getModelAnswerFast(QUESTION)).isEqualTo("正常");
        assertThat(SERVICE.takeRequest().getPath()).isEqualTo("/zhipu/chat/completions");
    }

    @Test
    void secondServiceStreamsThePieces() throws Exception {
        answerStream(delta("正"), delta("常"), "[DONE]");
        // collectList().block() gathers every piece the stream emits, in order.
        assertThat(aiClient.getModelAnswerStreamFast(QUESTION).collectList().block()).containsExactly("正", "常");
        assertThat(SERVICE.takeRequest().getPath()).isEqualTo("/zhipu/chat/completions");
    }

    @Test
    void streamSkipsDoneChunksThatAreNotJsonAndDeltasWithoutContent() throws Exception {
        // Chunks that are not JSON, a delta without content and malformed JSON are skipped without
        // failing the stream; only "好" comes through.
        answerStream("not json", delta("好"), "{\"choices\":[{\"delta\":{}}]}", "{broken}", "[DONE]");
        assertThat(aiClient.getModelAnswerStream(QUESTION).collectList().block()).containsExactly("好");
        SERVICE.takeRequest();
    }

    @Test
    void streamsEndWithTheErrorWhenTheServiceFails() throws Exception {
        // With status 500 the chat endpoint's async result is the WebClientResponseException
        // itself.
        SERVICE.enqueue(new MockResponse().setResponseCode(500));
        MvcResult result = mvc.perform(post("/common/chat").param("message", "电池怎么样"))
                .andExpect(request().asyncStarted()).andReturn();
        assertThat(result.getAsyncResult(5000)).isInstanceOf(WebClientResponseException.class);
        SERVICE.takeRequest();

        SERVICE.enqueue(new MockResponse().setResponseCode(500));
        // The Fast stream ends with the same exception type, which block() rethrows.
        assertThatThrownBy(() -> aiClient.getModelAnswerStreamFast(QUESTION).collectList().block())
                .isInstanceOf(WebClientResponseException.class);
        SERVICE.takeRequest();
    }

    @Test
    void blockingCallThrowsOnReplyWithoutChoices() throws Exception {
        // A reply without choices must raise a RuntimeException with the format message.
        answerJson("{\"error\":{\"message\":\"quota\"}}");
        assertThatThrownBy(() -> aiClient.getModelAnswer(QUESTION))
                .isInstanceOf(RuntimeException.class)
                .hasMessageContaining("API 响应格式异常");
        // Drains the recorded request so the next test sees only its own.
        SERVICE.takeRequest();
    }
}
