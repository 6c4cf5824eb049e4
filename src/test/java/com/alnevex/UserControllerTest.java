/*
 * Runs the register, login, password-reset and verification-code endpoints against an in-process
 * GreenMail SMTP server, so codes are read from the caught mails. Each flow first mails a code
 * through mailedCode, then posts it. A test that needs another code asks for a new mail and reads
 * the newest one. Success is checked as code 1, and a rejection as code 0 with its message.
 */
package com.alnevex;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;

import jakarta.mail.internet.MimeMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.ResultActions;

class UserControllerTest extends DatabaseTest {

    /**
     * Static, so JUnit registers the extension at class level and every test in the class uses it.
     */
    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP);

    private ResultActions postJson(String path, String json) throws Exception {
        return mvc.perform(post(path).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    /** Asks for a code and reads it out of the mail that GreenMail caught. */
    private String mailedCode(String email) throws Exception {
        mvc.perform(post("/api/auth/sendVerificationCode").param("email", email)).andExpect(jsonPath("$.code").value(1));
        MimeMessage[] mails = greenMail.getReceivedMessagesForDomain(email);
        // The last mail is taken because a test may ask several times for the same address, so
        // each call reads the newest code.
        MimeMessage last = mails[mails.length - 1];
        // The first run of six digits in the body is taken as the code. The cast needs a
        // plain-text body, because a multipart message's content is not a String.
        Matcher code = Pattern.compile("\\d{6}").matcher((String) last.getContent());
        assertThat(code.find()).isTrue();
        return code.group();
    }

    private ResultActions register(String email, String password, String code) throws Exception {
        // The username is always ann; only email, password and code vary.
        return postJson("/api/auth/register", "{\"username\":\"ann\",\"email\":\"" + email
                + "\",\"password\":\"" + password + "\",\"verificationCode\":\"" + code + "\"}");
    }

    private ResultActions login(String email, String password) throws Exception {
        return postJson("/api/auth/login", "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}");
    }

    @Test
    void sendVerificationCodeMailsSixDigits() throws Exception {
        assertThat(mailedCode("code@example.com")).hasSize(6);
        assertThat(greenMail.getReceivedMessages()[0].getAllRecipients()[0].toString()).isEqualTo("code@example.com");
    }

    @Test
    void registerStoresUserWithMd5PasswordAndLoginAnswersToken() throws Exception {
        register("ann@example.com", "secret", mailedCode("ann@example.com")).andExpect(jsonPath("$.code").value(1));
        // The stored value is the plain hex MD5 digest of secret, with no salt.
        assertThat(jdbc.queryForObject("SELECT password FROM user WHERE email = 'ann@example.com'", String.class))
                .isEqualTo("5ebe2294ecd0e0f08eab7690d2a6ee69");

        login("ann@example.com", "secret")
                .andExpect(jsonPath("$.code").value(1))
                .andExpect(jsonPath("$.data.username").value("ann"))
                .andExpect(jsonPath("$.data.token").isString())
                .andExpect(jsonPath("$.data.expireAt").exists());
    }

    @Test
    void backChangesPassword() throws Exception {
        register("bob@example.com", "old", mailedCode("bob@example.com"));
        // A second code is mailed for the reset instead of reusing the one given to register.
        postJson("/api/auth/back", "{\"email\":\"bob@example.com\",\"newPassword\":\"new\",\"verificationCode\":\""
                + mailedCode("bob@example.com") + "\"}").andExpect(jsonPath("$.code").value(1));

        login("bob@example.com", "new").andExpect(jsonPath("$.code").value(1));
        // The old password stops working after the reset.
        login("bob@example.com", "old").andExpect(jsonPath("$.msg").value("密码错误"));
    }

    @Test
    void codeStopsWorkingAfterFiveWrongTries() throws Exception {
        register("eve@example.com", "old", mailedCode("eve@example.com"));
        // Round one makes four wrong tries and the real code still works afterwards. Round two
        // makes five, and the real code is then refused, so the fifth miss ends the code. Each
        // round mails a fresh code.
        for (int wrongTries : new int[] {4, 5}) {
            String code = mailedCode("eve@example.com");
            // Picks a wrong code that cannot equal the real one.
            String wrong = code.equals("000000") ? "111111" : "000000";
            for (int i = 0; i < wrongTries; i++) {
                postJson("/api/auth/back", "{\"email\":\"eve@example.com\",\"newPassword\":\"x\",\"verificationCode\":\""
                        + wrong + "\"}").andExpect(jsonPath("$.msg").value("验证码无效或已过期"));
            }
            postJson("/api/auth/back", "{\"email\":\"eve@example.com\",\"newPassword\":\"new\",\"verificationCode\":\""
                    + code + "\"}").andExpect(jsonPath("$.code").value(wrongTries < 5 ? 1 : 0));
        }
    }

    @Test
    void registerRejectsWrongCodeAndExistingEmail() throws Exception {
        String code = mailedCode("cat@example.com");
        register("cat@example.com", "pw", code.equals("000000") ? "111111" : "000000")
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.msg").value("验证码无效或已过期"));
        // A wrong try does not use up the code: the real one still registers afterwards.
        register("cat@example.com", "pw", code).andExpect(jsonPath("$.code").value(1));
        // A fresh valid code still does not allow a second account for the same email.
        register("cat@example.com", "pw", mailedCode("cat@example.com"))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.msg").value("用户已经存在"));
    }

    @Test
    void loginRejectsUnknownEmailAndWrongPassword() throws Exception {
        login("nobody@example.com", "pw").andExpect(jsonPath("$.msg").value("账号不存在"));
        register("dan@example.com", "right", mailedCode("dan@example.com"));
        login("dan@example.com", "wrong").andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.msg").value("密码错误"));
    }
}
