/*
 * Part of the backend stand-in: the sign-in service (a plain stand-in). Users, tokens, SMS and captcha
 * codes live in memory. The RSA fields are decrypted with stubs/backend/rsa_private.pem, the private half
 * of the key RsaCryptService encrypts with. Codes: 0 success, 785 captcha needed, and the codes the app's
 * LoginErrorMessages knows.
 */
package example.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public class Passport {

    /**
     * The account every run has: phone and password.
     */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "abc123";

    /**
     * Failed password logins after which a captcha is needed.
     */
    static final int FAILURES_BEFORE_CAPTCHA = 3;

    final Map<String, String> users = new ConcurrentHashMap<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    final Map<String, String[]> smsCodes = new ConcurrentHashMap<>();
    final Map<String, Integer> loginFailures = new ConcurrentHashMap<>();
    final Map<String, Integer> smsRequests = new ConcurrentHashMap<>();

    /**
     * The captcha code of each key, as the last image shows it.
     */
    public final Map<String, String> captchaCodes = new ConcurrentHashMap<>();

    /**
     * The SMS code last "sent", and to whom.
     */
    public volatile String lastSmsCode;
    public volatile String lastSmsPhone;

    private final SecureRandom random = new SecureRandom();
    private PrivateKey privateKey;

    Passport() {
        reset();
    }

    /**
     * Back to the state of a fresh start: the one account, nothing else.
     */
    public void reset() {
        users.clear();
        tokens.clear();
        smsCodes.clear();
        loginFailures.clear();
        smsRequests.clear();
        captchaCodes.clear();
        lastSmsCode = null;
        lastSmsPhone = null;
        users.put(PHONE, PASSWORD);
    }

    /**
     * The phone of a valid token, else null.
     */
    public String phoneOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    static class Answer {
        int code;
        String msg = "";
        String data = "null";
        byte[] image;

        Answer(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        Answer data(String key, String value) {
            data = "{\"" + key + "\":" + Json.quote(value) + "}";
            return this;
        }
    }

    Answer answer(String path, BackendServer.Request request) throws Exception {
        switch (path) {
            case "/login/dologin":
                return login(request.param("username"), decrypt(request.param("password")),
                        request.param("vcodekey"), request.param("validcode"));
            case "/validcode/get":
                return captchaImage(request.param("vcodekey"));
            case "/mobile/getcode":
                return sendSmsCode(decrypt(request.param("mobile")), request.param("vcodekey"), request.param("validcode"));
            case "/mobile/login": {
                String phone = decrypt(request.param("mobile"));
                Answer wrong = checkSmsCode(phone, request.param("tokencode"), request.param("mobilecode"));
                if (wrong != null) {
                    return wrong;
                }
                return users.containsKey(phone) ? signIn(phone) : new Answer(546, "手机号未绑定");
            }
            case "/mobile/resetpassword": {
                String phone = decrypt(request.param("mobile"));
                Answer wrong = checkSmsCode(phone, request.param("tokencode"), request.param("mobilecode"));
                if (wrong != null) {
                    return wrong;
                }
                if (!users.containsKey(phone)) {
                    return new Answer(5, "用户不存在");
                }
                String password = decrypt(request.param("password"));
                if (password.equals(users.get(phone))) {
                    return new Answer(802, "与旧密码相同，请更改");
                }
                users.put(phone, password);
                loginFailures.remove(phone);
                return signIn(phone);
            }
            case "/mobile/doreg": {
                String phone = decrypt(request.param("mobile"));
                Answer wrong = checkSmsCode(phone, request.param("tokencode"), request.param("mobilecode"));
                if (wrong != null) {
                    return wrong;
                }
                if (users.containsKey(phone)) {
                    return new Answer(-1, "该手机号已注册");
                }
                String password = decrypt(request.param("password"));
                if (password.length() < 6) {
                    return new Answer(801, "密码格式错误");
                }
                users.put(phone, password);
                return new Answer(0, "注册成功");
            }
            case "/ppu/validate": {
                String token = request.header("PPU");
                return phoneOf(token) != null ? new Answer(0, "").data("ppu", token) : new Answer(-1, "登录已失效");
            }
            case "/logout": {
                String token = request.header("Cookie");
                if (token != null) {
                    tokens.remove(token);
                }
                return new Answer(0, "已退出");
            }
            default:
                return new Answer(-1, "没有这个接口: " + path);
        }
    }

    Answer login(String username, String password, String vcodekey, String validcode) {
        if (loginFailures.getOrDefault(username, 0) >= FAILURES_BEFORE_CAPTCHA && !captchaSolved(vcodekey, validcode)) {
            return captchaNeeded();
        }
        if (!users.containsKey(username)) {
            return new Answer(5, "用户不存在");
        }
        if (!users.get(username).equals(password)) {
            loginFailures.merge(username, 1, Integer::sum);
            return new Answer(772, "用户名或密码错误");
        }
        loginFailures.remove(username);
        return signIn(username);
    }

    /**
     * The first code a phone asks for is sent at once; every later one needs a captcha.
     */
    Answer sendSmsCode(String phone, String vcodekey, String validcode) {
        if (phone.length() != 11) {
            return new Answer(513, "手机号格式错误");
        }
        if (smsRequests.getOrDefault(phone, 0) >= 1 && !captchaSolved(vcodekey, validcode)) {
            return captchaNeeded();
        }
        smsRequests.merge(phone, 1, Integer::sum);
        String code = String.format("%06d", random.nextInt(1000000));
        String tokencode = newKey();
        smsCodes.put(tokencode, new String[]{phone, code});
        lastSmsPhone = phone;
        lastSmsCode = code;
        System.out.println("backend stand-in: SMS to " + phone + ": " + code);
        return new Answer(0, "验证码已发送").data("tokencode", tokencode);
    }

    Answer checkSmsCode(String phone, String tokencode, String code) {
        String[] sent = tokencode == null ? null : smsCodes.get(tokencode);
        if (sent == null || !sent[0].equals(phone)) {
            return new Answer(529, "手机验证码过期");
        }
        if (!sent[1].equals(code)) {
            return new Answer(530, "手机验证码错误");
        }
        smsCodes.remove(tokencode);
        return null;
    }

    Answer signIn(String phone) {
        return new Answer(0, "登录成功").data("ppu", newToken(phone));
    }

    /**
     * A new valid token of the phone.
     */
    public String newToken(String phone) {
        String token = newKey();
        tokens.put(token, phone);
        return token;
    }

    Answer captchaNeeded() {
        String key = newKey();
        captchaCodes.put(key, newCaptchaCode());
        return new Answer(785, "请输入图片验证码").data("vcodekey", key);
    }

    boolean captchaSolved(String vcodekey, String validcode) {
        String code = vcodekey == null ? null : captchaCodes.get(vcodekey);
        if (code == null || validcode == null || !code.equalsIgnoreCase(validcode)) {
            return false;
        }
        captchaCodes.remove(vcodekey);
        return true;
    }

    /**
     * Every fetch shows a new code for the key, which replaces the one shown before.
     */
    Answer captchaImage(String vcodekey) throws IOException {
        if (vcodekey == null || !captchaCodes.containsKey(vcodekey)) {
            return new Answer(-1, "验证码已失效");
        }
        String code = newCaptchaCode();
        captchaCodes.put(vcodekey, code);
        System.out.println("backend stand-in: captcha " + vcodekey + ": " + code);
        Answer answer = new Answer(0, "");
        answer.image = drawDigits(code);
        return answer;
    }

    String newCaptchaCode() {
        return String.format("%04d", random.nextInt(10000));
    }

    String newKey() {
        byte[] bytes = new byte[12];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /**
     * The code as seven-segment digits (no font needed).
     */
    static byte[] drawDigits(String digits) throws IOException {
        // Segments a to g of 0-9.
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        BufferedImage image = new BufferedImage(24 * digits.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF3F3F3));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x323232));
        for (int i = 0; i < digits.length(); i++) {
            int on = segments[digits.charAt(i) - '0'];
            int x = 8 + 24 * i;
            int[][] bars = {{x + 2, 4, 12, 3}, {x + 14, 6, 3, 13}, {x + 14, 21, 3, 13}, {x + 2, 33, 12, 3},
                    {x - 1, 21, 3, 13}, {x - 1, 6, 3, 13}, {x + 2, 18, 12, 3}};
            for (int s = 0; s < 7; s++) {
                if ((on & (1 << s)) != 0) {
                    g.fillRect(bars[s][0], bars[s][1], bars[s][2], bars[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    synchronized String decrypt(String cipherText) throws Exception {
        if (privateKey == null) {
            String pem = new String(Files.readAllBytes(Paths.get("stubs/backend/rsa_private.pem")), StandardCharsets.US_ASCII);
            byte[] der = Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText)), StandardCharsets.UTF_8);
    }
}
