/*
 * Posts an SMS-code request built from VerCodeParams under the vercode tag, which reload cancels.
 * VerCodeResponseCallback turns the reply into a token, a captcha request or an error. The
 * vcodeKey that onCaptchaRequired reports is the same kind of key that CaptchaModelImpl.getCaptcha
 * and this model's getVerCode take as input.
 */
package com.dortefen.moneybox.ui.login.model;

import android.content.Context;

import com.dortefen.moneybox.network.HttpManager;
import com.dortefen.moneybox.ui.register.model.VerCodeParams;

import java.util.Map;

public class VerCodeModelImpl implements VerCodeModel {

    private Context context;

    public VerCodeModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void reload() {
        HttpManager.getInstance(context).cancelRequest("vercode");
    }

    @Override
    public void getVerCode(String phone, String codeType, String validCode, String vcodeKey, VerCodeCallback callback) {
        // codeType goes into codetype unchanged. An empty validCode or vcodeKey is still passed
        // through to the bean.
        Map<String, String> params = buildVerCodeParams(phone, codeType, validCode, vcodeKey);
        HttpManager.getInstance(context).sendPost("https://auth.example/mobile/getcode", params, "vercode", new VerCodeResponseCallback(this, callback));
    }

    private Map<String, String> buildVerCodeParams(String mobile, String codetype, String validcode, String vcodekey) {
        VerCodeParams params = new VerCodeParams();
        params.setSource("YOUR_APP_SOURCE");
        params.setCodetype(codetype);
        params.setMobile(mobile);
        params.setRsakeyversion("1");
        params.setValidcode(validcode);
        params.setVcodekey(vcodekey);
        // Uses the same validcodetype value as the captcha image URL in CaptchaModelImpl.
        params.setValidcodetype("190");
        return (HttpManager.getInstance(context).objectToMap(params));
    }
}
