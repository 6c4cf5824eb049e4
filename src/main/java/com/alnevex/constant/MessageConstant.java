/*
 * Fixed Chinese message texts for duplicate, account, login, upload, permission and not-found
 * cases, kept as public constants so callers can report the same wording everywhere they use them.
 */
package com.alnevex.constant;

/**
 * 提示信息常量类
 */
public class MessageConstant {

    public static final String ALREADY_EXISTS = "已存在";

    public static final String PASSWORD_ERROR = "密码错误";

    public static final String ACCOUNT_NOT_FOUND = "账号不存在";

    public static final String UNKNOWN_ERROR = "未知错误";

    public static final String LOGIN_FAILED = "登录失败";

    public static final String UPLOAD_FAILED = "文件上传失败";

    public static final String USER_ALREADY_EXISTS = "用户已经存在";

    public static final String CONVERSATION_NOT_EXISTS = "对话不存在";

    public static final String INSUFFICIENT_PERMISSIONS = "权限不足";

    public static final String FOLDER_NOT_EXISTS = "文件夹不存在";

    public static final String DOCUMENT_NOT_EXISTS = "文档不存在";
}
