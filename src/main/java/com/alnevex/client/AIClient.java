/*
 * Sends chat conversations to two configured model endpoints through one shared WebClient, either
 * waiting for the whole answer or streaming it piece by piece. The two blocking methods post the
 * message list, take the first choice's message content from the JSON reply and return it as a
 * String. The two streaming methods add a stream flag, read the reply as a Flux of text chunks,
 * parse each JSON chunk and emit the first delta content it holds. Calls to the qwen-url endpoint
 * draw an API key at random from a list on every request, while the zhipu-url calls always send
 * one fixed key.
 */
package com.alnevex.client;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpHeaders;
import org.springframework.stereotype.Service;
import org.springframework.web.reactive.function.client.WebClient;

import reactor.core.publisher.Flux;

/**
 * Registered as a singleton Spring bean, so the key list, the Random and the WebClient are shared
 * by every caller.
 */
@Service
public class AIClient {

    private static final Logger log = LoggerFactory.getLogger(AIClient.class);
    private final WebClient webClient;
    /**
     * Shared across all requests and threads through getRandomAPIKey.
     */
    private static final Random RANDOM = new Random(); // 随机数生成器

    // API 密钥列表
    private static final List<String> API_KEYS = List.of(
            "YOUR_QWEN_API_KEY_1",
            "YOUR_QWEN_API_KEY_2",
            "YOUR_QWEN_API_KEY_3",
            "YOUR_QWEN_API_KEY_4",
            "YOUR_QWEN_API_KEY_5"
    );

    /**
     * Single key sent by both zhipu-url methods; those calls do not rotate keys.
     */
    private static final String API_KEY = "YOUR_ZHIPU_API_KEY";

    // API 地址，取自 application.yml 的 alnevex.ai
    @Value("${alnevex.ai.qwen-url}")
    private String API_URL_QWEN;
    /**
     * Field injection runs after the constructor, so both URLs are still null inside it; each
     * request reads them at call time.
     */
    @Value("${alnevex.ai.zhipu-url}")
    private String API_URL_ZHIPU;

    // 初始化 WebClient
    public AIClient(WebClient.Builder webClientBuilder) {
        this.webClient = webClientBuilder.build();
    }

    /**
     * 随机选择 API 密钥
     */
    private String getRandomAPIKey() {
        // nextInt(size) returns 0 to size-1, so with five keys each has a one-in-five chance per
        // call, e.g. nextInt(5) = 3 picks the fourth key; an empty list would make nextInt throw.
        return API_KEYS.get(RANDOM.nextInt(API_KEYS.size()));
    }

    /**
     * Qwen 模型：获取模型答案
     * @param conversations 对话内容列表
     * @return 答案内容
     */
    public String getModelAnswer(List<Map<String, String>> conversations) {
        // Map.of rejects null values, so a null conversations list fails here before any request
        // is sent; a new key is drawn on every call.
        return webClient.post()
                .uri(API_URL_QWEN)
                .header(HttpHeaders.AUTHORIZATION, "Bearer " + getRandomAPIKey())
                .header(HttpHeaders.CONTENT_TYPE, "application/json")
                .bodyValue(Map.of(
                        "model", "qwen2.5-72b-instruct",
                        "messages", conversations
                ))
                .retrieve()
                .bodyToMono(Map.class)
                .map(response -> {
                    if (response.containsKey("choices")) {
                        // Only the first choice is read: an empty choices list or a choice without
                        // message throws, and block() rethrows that runtime error to the caller.
                        return ((List<Map<String, Map<String, Object>>>) response.get("choices")).get(0).get("message").get("content").toString();
                    } else {
                        // A reply without choices becomes a RuntimeException carrying the whole
                        // reply map; an empty body instead makes block() return null.
                        throw new RuntimeException("API 响应格式异常: " + response);
                    }
                })
                .block(); // 同步阻塞调用
    }

    /**
     * GLM 模型：获取模型答案（同步调用）
     * @param conversations 对话内容列表
     * @return 答案内容
     */
    public String getModelAnswerFast(List<Map<String, String>> conversations) {
        return webClient.post()
                .uri(API_URL_ZHIPU)
                .header(HttpHeaders.AUTHORIZATION, "Bearer " + API_KEY)
                .header(HttpHeaders.CONTENT_TYPE, "application/json")
                .bodyValue(Map.of(
                        "model", "glm-4-airx",
                        "messages", conversations
                ))
                .retrieve()
                .bodyToMono(Map.class)
                .map(response -> {
                    if (response.containsKey("choices")) {
                        // Same extraction as getModelAnswer; only the endpoint, the model and the
                        // fixed key differ.
                        return ((List<Map<String, Map<String, Object>>>) response.get("choices")).get(0).get("message").get("content").toString();
                    } else {
                        throw new RuntimeException("API 响应格式异常: " + response);
                    }
                })
                .block(); // 同步阻塞调用
    }

    /**
     * Qwen 模型：流式输出模型答案
     * @param conversations 对话内容列表
     * @return 流式结果
     */
    public Flux<String> getModelAnswerStream(List<Map<String, String>> conversations) {
        // Each element is expected to be one event payload. Any error, including HTTP failures,
        // is logged and ends the stream with that error, so subscribers see the cause.
        return webClient.post()
                .uri(API_URL_QWEN)
                .header(HttpHeaders.AUTHORIZATION, "Bearer " + getRandomAPIKey())
                .header(HttpHeaders.CONTENT_TYPE, "application/json")
                .bodyValue(Map.of(
                        "model", "qwen2.5-72b-instruct",
                        "stream", true,
                        "messages", conversations
                ))
                .retrieve()
                .bodyToFlux(String.class) // 流式接收响应
                .filter(response -> response != null && !response.trim().isEmpty()) // 过滤无效消息
                .flatMap(response -> {
                    // Compared without trimming, so a padded marker misses this branch but still
                    // yields nothing through the final return.
                    if ("[DONE]".equals(response)) {
                        return Flux.empty(); // 跳过结束消息
                    }
                    // Only chunks shaped like one JSON object are parsed; any other text falls
                    // through to the empty result.
                    if (response.startsWith("{") && response.endsWith("}")) {
                        try {
                            // 使用 ObjectMapper 将 response 解析为 Map
                            ObjectMapper mapper = new ObjectMapper();
                            // Uses a fresh default mapper for each chunk, separate from the
                            // ObjectMapper bean defined in JacksonConfig.
                            Map<String, Object> data = mapper.readValue(response, Map.class);

                            // 提取 choices 列表中的 delta 内容
                            List<Map<String, Object>> choices = (List<Map<String, Object>>) data.get("choices");
                            if (choices != null) {
                                // Emits at most one string per chunk: the first choice whose delta
                                // has a content key wins and later choices are ignored.
                                for (Map<String, Object> choice : choices) {
                                    Map<String, Object> delta = (Map<String, Object>) choice.get("delta");
                                    if (delta != null && delta.containsKey("content")) {
                                        return Flux.just(delta.get("content").toString());
                                    }
                                }
                            }

                        } catch (JsonProcessingException e) {
                        }
                    }
                    // Reached for non-object text, chunks with no choices or no delta content, and
                    // chunks that fail to parse; each adds nothing to the stream.
                    return Flux.empty();
                })
                .onErrorResume(e -> {
                    // 全局错误处理：记录后把错误交给订阅方
                    log.error("模型流式调用失败", e);
                    return Flux.error(e);
                });
    }

    /**
     * GLM 模型：流式输出模型答案
     * @param conversations 对话内容列表
     * @return 流式结果
     */
    public Flux<String> getModelAnswerStreamFast(List<Map<String, String>> conversations) {
        // Same chunk handling as getModelAnswerStream, but against the zhipu-url endpoint with the
        // fixed key and the other model.
        return webClient.post()
                .uri(API_URL_ZHIPU)
                .header(HttpHeaders.AUTHORIZATION, "Bearer " + API_KEY)
                .header(HttpHeaders.CONTENT_TYPE, "application/json")
                .bodyValue(Map.of(
                        "model", "glm-4-airx",
                        "stream", true,
                        "messages", conversations
                ))
                .retrieve()
                .bodyToFlux(String.class) // 流式接收响应
                .filter(response -> response != null && !response.trim().isEmpty()) // 过滤无效消息
                .flatMap(response -> {
                    if ("[DONE]".equals(response)) {
                        return Flux.empty(); // 跳过结束消息
                    }
                    if (response.startsWith("{") && response.endsWith("}")) {
                        try {
                            // 使用 ObjectMapper 将 response 解析为 Map
                            ObjectMapper mapper = new ObjectMapper();
                            Map<String, Object> data = mapper.readValue(response, Map.class);

                            // 提取 choices 列表中的 delta 内容
                            List<Map<String, Object>> choices = (List<Map<String, Object>>) data.get("choices");
                            if (choices != null) {
                                for (Map<String, Object> choice : choices) {
                                    Map<String, Object> delta = (Map<String, Object>) choice.get("delta");
                                    if (delta != null && delta.containsKey("content")) {
                                        return Flux.just(delta.get("content").toString());
                                    }
                                }
                            }

                        } catch (JsonProcessingException e) {
                        }
                    }
                    return Flux.empty();
                })
                .onErrorResume(e -> {
                    // 全局错误处理：记录后把错误交给订阅方
                    log.error("模型流式调用失败", e);
                    return Flux.error(e);
                });
    }
}
