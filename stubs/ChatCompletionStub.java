/*
 * Stand-in for the two chat-completion services that AIClient calls (they are outside servers that
 * cannot be reached here). It is not a model: it answers POST .../chat/completions with the last
 * user message of the request, handed back piece by piece.
 *
 * - no "Authorization: Bearer ..." header: 401
 * - "stream": true: text/event-stream of data: {"choices":[{"delta":{"content":"..."}}]}, then data: [DONE]
 * - otherwise: {"choices":[{"message":{"role":"assistant","content":"..."}}]}
 *
 * Run: java -cp <jackson-databind classpath> stubs/ChatCompletionStub.java [port, default 8090]
 */

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatCompletionStub {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final int PIECE_LENGTH = 3;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ChatCompletionStub::handle);
        server.start();
        System.out.println("chat-completion stand-in on http://127.0.0.1:" + port + "/v1/chat/completions");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (!"POST".equals(exchange.getRequestMethod()) || !exchange.getRequestURI().getPath().endsWith("/chat/completions")) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            // Any Bearer value passes here, while a real chat-completions service checks the key
            // and answers 401 for one it does not know.
            if (auth == null || !auth.startsWith("Bearer ")) {
                send(exchange, 401, "application/json", "{\"error\":{\"message\":\"missing bearer token\"}}");
                return;
            }
            JsonNode request = MAPPER.readTree(exchange.getRequestBody());
            String answer = lastUserMessage(request);
            if (request.path("stream").asBoolean(false)) {
                stream(exchange, answer);
            } else {
                // Replies hold only index and message, or delta when streamed. A real service also
                // sends fields such as id, model, usage and finish_reason, and writes a model
                // answer instead of echoing the last user message.
                Map<String, Object> message = Map.of("role", "assistant", "content", answer);
                send(exchange, 200, "application/json",
                        MAPPER.writeValueAsString(Map.of("choices", List.of(Map.of("index", 0, "message", message)))));
            }
        }
    }

    private static String lastUserMessage(JsonNode request) {
        String last = "";
        for (JsonNode message : request.path("messages")) {
            if ("user".equals(message.path("role").asText())) {
                last = message.path("content").asText();
            }
        }
        return last;
    }

    private static void stream(HttpExchange exchange, String answer) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream");
        exchange.sendResponseHeaders(200, 0);
        OutputStream out = exchange.getResponseBody();
        for (String piece : pieces(answer)) {
            Map<String, Object> delta = Map.of("content", piece);
            String chunk = MAPPER.writeValueAsString(Map.of("choices", List.of(Map.of("index", 0, "delta", delta))));
            out.write(("data: " + chunk + "\n\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
        out.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private static List<String> pieces(String text) {
        List<String> pieces = new ArrayList<>();
        for (int i = 0; i < text.length(); i += PIECE_LENGTH) {
            pieces.add(text.substring(i, Math.min(text.length(), i + PIECE_LENGTH)));
        }
        return pieces;
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
