/*
 * Request bean for the account login form. HttpManager.objectToMap turns it into POST parameters,
 * so the field names double as parameter names, and renaming a field renames what the server
 * receives.
 */
package com.dortefen.moneybox.ui.login.model;

import com.dortefen.moneybox.beans.Params;

public class LoginParams extends Params {

	/**
	 * 来源
	 */
	String source;

	/**
	 * 帐号(手机号帐号，邮箱帐号或用户名帐号)
	 */
	String username;

	/**
	 * 密码
	 */
	String password;

	/**
	 * 是否记住
	 */
	String isremember;

	/**
	 * 验证码
	 */
	String validcode;

	/**
	 * 验证码key，在需要输入验证码的情况下，接口会返回该数据
	 */
	String vcodekey;

	/**
	 * 验证码类型
	 */
	String validcodetype;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * buildLoginParams never calls setIsremember, so this is null in every login request from
	 * LoginModelImpl.
	 */
	public String getIsremember() {
		return isremember;
	}

	public void setIsremember(String isremember) {
		this.isremember = isremember;
	}

	public String getValidcode() {
		return validcode;
	}

	public void setValidcode(String validcode) {
		this.validcode = validcode;
	}

	public String getVcodekey() {
		return vcodekey;
	}

	public void setVcodekey(String vcodekey) {
		this.vcodekey = vcodekey;
	}

	/**
	 * buildLoginParams never sets this, whereas the verification-code request and the captcha URL
	 * both send a validcodetype.
	 */
	public String getValidcodetype() {
		return validcodetype;
	}

	public void setValidcodetype(String validcodetype) {
		this.validcodetype = validcodetype;
	}

	/**
	 * Prints every field, and unset ones appear as null.
	 */
	@Override
	public String toString() {
		return "LoginParams{" +
				"source='" + source + '\'' +
				", username='" + username + '\'' +
				", password='" + password + '\'' +
				", isremember='" + isremember + '\'' +
				", validcode='" + validcode + '\'' +
				", vcodekey='" + vcodekey + '\'' +
				", validcodetype='" + validcodetype + '\'' +
				'}';
	}
}
