/*
 * Exposes POST /common/chat, which wraps one user message as a single-turn conversation and relays
 * the streamed model answer to the browser as Server-Sent Events. The AIClient Flux is subscribed
 * at once, each text piece is sent as a "response" event, and completion or error of the Flux
 * closes the emitter.
 */
package com.alnevex.controller;

import com.alnevex.client.AIClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.mvc.method.annotation.SseEmitter;

import reactor.core.Disposable;

@RestController
@RequestMapping("/common")
public class CommonController {

    private static final Logger log = LoggerFactory.getLogger(CommonController.class);
    @Autowired
    private AIClient aiClient;

    /**
     * 通用对话
     * @param message 用户消息
     * @return SSE 流式响应
     */
    @PostMapping("/chat")
    public SseEmitter chat(@RequestParam String message) {
        // 构建对话内容
        List<Map<String, String>> conversations = new ArrayList<>();
        conversations.add(Map.of("role", "user", "content", message));

        // The no-argument constructor leaves the timeout to the server's default async request
        // timeout.
        SseEmitter emitter = new SseEmitter();

        Disposable subscription = aiClient.getModelAnswerStream(conversations)
                .doOnComplete(emitter::complete)
                .subscribe(response -> {
                    try {
                        // Newlines are escaped to a backslash followed by n so a multi-line piece
                        // stays on one SSE data line; e.g. a piece "a", newline, "b" arrives as
                        // a\nb and the client must turn it back.
                        response = response.replace("\n", "\\n");
                        emitter.send(SseEmitter.event()
                                .name("response")
                                .data(response)); // 发送 response 到前端
                    } catch (Exception e) {
                        // A failed send, such as one to a closed connection, ends the emitter with
                        // that error.
                        emitter.completeWithError(e);
                    }
                }, emitter::completeWithError);
        // Whether the stream ends, times out or the client leaves, the upstream call is cancelled.
        emitter.onCompletion(subscription::dispose);
        return emitter;
    }
}
