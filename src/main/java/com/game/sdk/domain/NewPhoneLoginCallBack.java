/*
 * Adds nothing to NewLoginCallBack, so LoginTask takes phone callbacks as they are.
 */
package com.game.sdk.domain;

public interface NewPhoneLoginCallBack extends NewLoginCallBack {
}
