/*
 * Manages email-based accounts. Login compares an MD5 hex digest of the submitted password with
 * the stored one, while registration and password reset (back) each require a six-digit code
 * mailed to the address. Codes move from generateVerificationCode to sendVerificationCode, which
 * mails the code and then stores it with a timestamp, and are then checked by
 * verifyVerificationCode inside registerUser or back. The three static maps are keyed by email and
 * shared by every instance of this class.
 */
package com.alnevex.service.Impl;

import com.alnevex.constant.MessageConstant;
import com.alnevex.dao.UserDao;
import com.alnevex.exception.AccountNotFoundException;
import com.alnevex.exception.PasswordErrorException;
import com.alnevex.exception.UserAlreadyExistsException;
import com.alnevex.pojo.dto.UserBackDTO;
import com.alnevex.pojo.dto.UserLoginDTO;
import com.alnevex.pojo.dto.UserRegisterDTO;
import com.alnevex.pojo.entity.User;
import com.alnevex.service.UserService;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.stereotype.Service;
import org.springframework.util.DigestUtils;

@Service
public class UserServiceImpl implements UserService {
    @Autowired
    private UserDao userDao;

    @Autowired
    private JavaMailSender emailSender;

    /**
     * Entries for one email are added and removed together, so a key present here also has a
     * timestamp in VERIFICATION_CODE_TIMESTAMP.
     */
    private static final Map<String, String> VERIFICATION_CODE_CACHE = new HashMap<>();
    private static final Map<String, Long> VERIFICATION_CODE_TIMESTAMP = new HashMap<>();
    private static final Map<String, Integer> VERIFICATION_CODE_FAILURES = new HashMap<>();
    /**
     * Five minutes is 300000 ms, the age beyond which verifyVerificationCode rejects and drops a
     * stored code.
     */
    private static final long VERIFICATION_CODE_EXPIRY = TimeUnit.MINUTES.toMillis(5); // 设置验证码过期时间为5分钟
    private static final int VERIFICATION_CODE_MAX_FAILURES = 5; // 验证码输错5次即作废，防止穷举

    @Override
    public User login(UserLoginDTO userLoginDTO) {
        String email = userLoginDTO.getEmail();
        String password = userLoginDTO.getPassword();
        User user = userDao.getByEmail(email);
        if (user == null) {
            throw new AccountNotFoundException(MessageConstant.ACCOUNT_NOT_FOUND);
        }
        //密码加密
        password = DigestUtils.md5DigestAsHex(password.getBytes());
        // Both sides are lowercase hex MD5 strings, so a plain equals comparison is enough.
        if (!password.equals(user.getPassword())) {
            throw new PasswordErrorException(MessageConstant.PASSWORD_ERROR);
        }
        return user;
    }

    @Override
    public String generateVerificationCode() {
        // Each of the six characters is a digit from 0 to 9. Because the result is a String,
        // leading zeros survive, as in "042917".
        SecureRandom random = new SecureRandom();
        StringBuilder verificationCode = new StringBuilder(6);
        for (int i = 0; i < 6; i++) {
            verificationCode.append(random.nextInt(10)); // 随机生成 0-9 之间的数字
        }
        return verificationCode.toString();
    }

    /**
     * A resend overwrites the earlier code, restarts its five-minute window and clears its failure
     * count, so only the newest code is accepted.
     */
    public synchronized void storeVerificationCode(String email, String verificationCode) {
        VERIFICATION_CODE_CACHE.put(email, verificationCode);
        VERIFICATION_CODE_TIMESTAMP.put(email, System.currentTimeMillis());
        VERIFICATION_CODE_FAILURES.remove(email);
    }

    private synchronized void removeVerificationCode(String email) {
        VERIFICATION_CODE_CACHE.remove(email);
        VERIFICATION_CODE_TIMESTAMP.remove(email);
        VERIFICATION_CODE_FAILURES.remove(email);
    }

    @Override
    public void sendVerificationCode(String email, String verificationCode) {
        SimpleMailMessage message = new SimpleMailMessage();
        message.setFrom("sender@mailer.example"); // 设置发件人邮箱地址
        message.setTo(email);
        message.setSubject("您的验证码");
        message.setText("您的验证码是：" + verificationCode);
        // The code is stored only after send returns, so if sending throws, no code is saved for
        // that email.
        emailSender.send(message);
        // 在发送验证码后将其保存到缓存中
        storeVerificationCode(email, verificationCode);
    }

    @Override
    public synchronized boolean verifyVerificationCode(String email, String verificationCode) {
        // An email with no stored code returns false without adding to any failure count.
        if (!VERIFICATION_CODE_CACHE.containsKey(email)) {
            return false;
        }

        String storedCode = VERIFICATION_CODE_CACHE.get(email);
        Long storedTimestamp = VERIFICATION_CODE_TIMESTAMP.get(email);
        // 检查验证码是否过期
        if (System.currentTimeMillis() - storedTimestamp > VERIFICATION_CODE_EXPIRY) {
            removeVerificationCode(email); // 删除过期的验证码
            return false;
        }
        if (!storedCode.equals(verificationCode)) {
            // merge returns the updated count. Wrong guesses one to four keep the code, and the
            // fifth removes it, so even the correct code fails after that.
            if (VERIFICATION_CODE_FAILURES.merge(email, 1, Integer::sum) >= VERIFICATION_CODE_MAX_FAILURES) {
                removeVerificationCode(email);
            }
            return false;
        }
        // A match does not consume the code. Callers remove it only after their own work succeeds.
        return true;
    }

    @Override
    public void registerUser(UserRegisterDTO userRegisterDTO) {
// 获取用户注册信息
        String username = userRegisterDTO.getUsername();
        String email = userRegisterDTO.getEmail();
        String password = userRegisterDTO.getPassword();
        String verificationCode = userRegisterDTO.getVerificationCode();

        // 校验验证码的逻辑
        if (!verifyVerificationCode(email, verificationCode)) {
            // The code is checked before the duplicate-email lookup, so a wrong guess against an
            // existing email still counts as a failure.
            throw new IllegalArgumentException("验证码无效或已过期");
        }

        // 在数据库中查询用户邮箱是否已存在
        User existingUser = userDao.getByEmail(email);
        if (existingUser != null) {
            // 用户邮箱已存在，抛出自定义异常
            throw new UserAlreadyExistsException(MessageConstant.USER_ALREADY_EXISTS);
        }

        // 密码加密
        String encryptedPassword = DigestUtils.md5DigestAsHex(password.getBytes());

        // 创建用户对象
        User user = new User();
        user.setUsername(username);
        user.setEmail(email);
        // Only the digest is saved, which login later compares against.
        user.setPassword(encryptedPassword);

        // 保存用户到数据库
        userDao.save(user);
        // 验证码使用后失效
        removeVerificationCode(email);
    }

    @Override
    public void back(UserBackDTO userBackDTO) {
        // 查询用户是否存在
        User user = userDao.getByEmail(userBackDTO.getEmail());
        // Unlike registerUser, back checks that the account exists before checking the code, so
        // unknown emails never touch the failure count.
        if (user == null) {
            throw new AccountNotFoundException(MessageConstant.ACCOUNT_NOT_FOUND);
        }

        // 校验验证码的逻辑
        if (!verifyVerificationCode(userBackDTO.getEmail(), userBackDTO.getVerificationCode())) {
            throw new IllegalArgumentException("验证码无效或已过期");
        }
        //新密码加密
        String password = userBackDTO.getNewPassword();
        String md5Digest = DigestUtils.md5DigestAsHex(password.getBytes());
        // The update runs before the code is removed. If update throws, the code stays valid until
        // it expires.
        user.setPassword(md5Digest); // 设置新密码
        // 更新用户密码
        userDao.update(user);
        // 验证码使用后失效
        removeVerificationCode(userBackDTO.getEmail());
    }
}
